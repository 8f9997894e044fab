/*
 * Draws a thin progress bar as a filled rectangle whose width is the progress percentage of the
 * view width. Callers feed page progress to setWebProgress; the first value below 95 starts a
 * linear self-timed run toward 95, and later values below 95 change nothing. A value of 95 or more
 * starts finishing: a decelerated catch-up to 95 if behind, then a run to 100 alongside a fade,
 * after which endListener hides and resets the bar. The state field and started flag decide which
 * path each call takes, and the durations are static, scaled to the view's width, and shared by
 * every instance.
 */
package com.ld.web.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class WebProgress extends FrameLayout {

    public final static int FINISH_DURATION = 500;
    public final static int FADE_DURATION = 650;

    /**
     * Static, so a size change in any instance rewrites it for all; onSizeChanged derives it from
     * DEFAULT_DURATION.
     */
    private static int maxDuration = 8000;
    private static int slowDuration = 450;

    /**
     * Read only in init, so changing it affects only bars created afterwards.
     */
    public static int DEFAULT_HEIGHT_DP = 1;
    public static String DEFAULT_COLOR = "#FEE35D";

    public static final int STATE_NONE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISHING = 2;

    public final static int DEFAULT_DURATION = 8000;
    public final static int DEFAULT_SLOW_DURATION = 450;


    /**
     * Starts as the screen width and becomes the measured width on each size change; used for the
     * layout params and the gradient extent.
     */
    private int width = 0;
    private int height;

    private int state = STATE_NONE;
    /**
     * True from start() until markFinishing or reset; tells updateProgress whether to begin the
     * run.
     */
    private boolean started = false;

    /**
     * Percent from 0 to 100, set by the animators rather than by the values callers pass in.
     */
    private float progress = 0f;

    private int color;
    private Paint paint;
    private Animator animator;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgress(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        }
    };

    private AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            resetIfFinished();
        }
    };

    /**
     * Rounds to the nearest pixel: 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25, so 3 px.
     */
    private int dpToPx(float dp) {
        float density = this.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Runs when the finishing set ends or is cancelled; it hides only after a finish that reached
     * 100, but always returns the state to NONE.
     */
    private void resetIfFinished() {
        if (state == STATE_FINISHING && progress == 100) {
            setVisibility(View.GONE);
            progress = 0f;
            setAlpha(1f);
        }
        state = STATE_NONE;
    }

    private void startFadeAnimation() {
        ValueAnimator slow = null;
        if (progress < 95) {
            // Shortens the catch-up by the distance left: from 30, perc is 0.65 and the duration
            // 0.65 × 450 = 292 ms.
            float perc = 0.95f - (progress / 100);

            slow = ValueAnimator.ofFloat(progress, 95f);
            slow.setDuration((int) (perc * slowDuration));
            slow.setInterpolator(new DecelerateInterpolator());
            slow.addUpdateListener(updateListener);
        }

        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.1f);
        fade.setDuration(FADE_DURATION);

        ValueAnimator toFull = ValueAnimator.ofFloat(95f, 100f);
        toFull.setDuration(FINISH_DURATION);
        toFull.addUpdateListener(updateListener);

        AnimatorSet set = new AnimatorSet();
        // Played together, the set lasts 650 ms, the longer of the fade and the 500 ms run to 100.
        set.playTogether(fade, toFull);

        AnimatorSet last = set;
        if (slow != null) {
            last = new AnimatorSet();
            // The catch-up to 95 must finish before the run to 100 and the fade begin.
            last.play(set).after(slow);
        }

        last.addListener(endListener);
        last.start();
        // Kept so beginProgress, reset and detach can cancel it.
        animator = last;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        paint = new Paint();

        color = Color.parseColor(DEFAULT_COLOR);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);

        width = context.getResources().getDisplayMetrics().widthPixels;
        height = dpToPx(DEFAULT_HEIGHT_DP);
    }

    private void markFinishing() {
        started = false;
        state = STATE_FINISHING;
    }

    /**
     * Once started, values go to setProgress, which ignores anything below 95, so the bar keeps
     * its own timer.
     */
    private void updateProgress(int progress) {
        if (!started) {
            start();
        } else {
            setProgress(progress);
        }
    }

    /**
     * Cancelling a running finishing set fires endListener first; setting RUNNING at the end
     * overrides the NONE that it leaves.
     */
    private void beginProgress(boolean complete) {
        float to = 95f;
        if (complete)
            to = 100f;

        if (animator != null && animator.isStarted())
            animator.cancel();

        progress = progress == 0 ? 0.00000001f : progress;
        setAlpha(1f);

        if (!complete) {
            animateTo(to);
        } else {
            startFadeAnimation();
        }
        state = STATE_RUNNING;
    }

    private void animateTo(float to) {
        float from = progress;
        // Uses 0.95 whatever the target: from 0 the run lasts 0.95 × 8000 = 7600 ms, and from 40
        // it lasts 4400 ms.
        float perc = 0.95f - (from / 100);

        ValueAnimator animator = ValueAnimator.ofFloat(progress, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration((int) (perc * maxDuration));
        animator.addUpdateListener(updateListener);
        animator.start();

        this.animator = animator;
    }

    private void setProgress(int progress) {
        setProgress((float) progress);
    }

    /**
     * Drawing happens in dispatchDraw, which a FrameLayout always calls, while onDraw is skipped
     * by default; child views are not drawn because super is not called.
     */
    @Override
    public void onDraw(Canvas canvas) {

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // At 40 percent on a 1080 px wide view, the rectangle is 432 px wide.
        float w = progress / 100 * getWidth();
        float h = getHeight();

        canvas.drawRect(0f, 0f, w, h, paint);
    }

    /**
     * If nothing is running, state is NONE and the bar is simply hidden.
     */
    public void complete() {
        setWebProgress(100);
    }

    /**
     * Uses the current width and height, so call setHeightDp first.
     */
    public FrameLayout.LayoutParams createLayoutParams() {
        return new LayoutParams(width, height);
    }

    /**
     * Leaves visibility unchanged and does not redraw; cancelling a finishing set still returns
     * the state to NONE through endListener.
     */
    public void reset() {
        started = false;
        progress = 0;
        if (animator != null && animator.isStarted())
            animator.cancel();
    }

    public void setGradientColors(int colorStart, int colorEnd) {
        // The gradient runs from the top-left to (width, height) as known now and is not rebuilt
        // on later size changes; the shader takes over from the plain color.
        paint.setShader(new LinearGradient(0, 0, width, height, colorStart, colorEnd, Shader.TileMode.CLAMP));
    }

    public void setGradientColors(String colorStart, String colorEnd) {
        setGradientColors(Color.parseColor(colorStart), Color.parseColor(colorEnd));
    }

    /**
     * Affects createLayoutParams and wrap_content measuring; returns this for chaining.
     */
    public WebProgress setHeightDp(int heightDp) {
        height = dpToPx(heightDp);
        return this;
    }

    public void start() {
        started = true;
        setVisibility(View.VISIBLE);
        progress = 0f;
        beginProgress(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (animator != null && animator.isStarted()) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Exact and unspecified specs keep their size; an at-most width is capped at the screen width,
     * and an at-most height becomes the bar height, so wrap_content gives 1 dp.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int finalWidth = widthSize;
        int finalHeight = heightSize;
        if (widthMode == MeasureSpec.AT_MOST) {
            finalWidth = Math.min(widthSize, getContext().getResources().getDisplayMetrics().widthPixels);
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            finalHeight = height;
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        int deviceWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        if (width >= deviceWidth) {
            maxDuration = DEFAULT_DURATION;
            slowDuration = DEFAULT_SLOW_DURATION;
        } else {
            // A 540 px bar on a 1080 px screen gives ratio 0.5, so 4000 ms and 225 ms.
            float ratio = (float) width / deviceWidth;
            maxDuration = (int) (ratio * DEFAULT_DURATION);
            slowDuration = (int) (ratio * DEFAULT_SLOW_DURATION);
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }


    public void setColor(String colorString) {
        setColor(Color.parseColor(colorString));
    }

    /**
     * Values of 95 or more, and negative ones, take the finishing branch; a negative value stops
     * at the below-95 check in setProgress but still marks finishing.
     */
    public void setWebProgress(int progress) {
        if (progress >= 0 && progress < 95) {
            updateProgress(progress);
        } else {
            setProgress(progress);
            markFinishing();
        }
    }

    private void setProgress(float progress) {
        // A 100 that arrives while nothing is running just hides the bar with no animation.
        if (state == STATE_NONE && progress == 100) {
            setVisibility(View.GONE);
            return;
        } else if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }

        if (progress < 95)
            return;

        // Starts the finishing animation only once; markFinishing then sets FINISHING, so repeated
        // values of 95 or more are ignored.
        if (state != STATE_FINISHING)
            beginProgress(true);
    }

}
