/*
 * An image button that the user can drag around the screen and that glides to the left or right
 * edge when released. onTouchEvent records the raw finger position on every event and moves the
 * view by the finger's delta once a move reaches 3 px. On release after a drag, it animates the
 * button to the side of the screen that holds the release point. The overridden setX and setY keep
 * positions set through them inside the screen size that initScreenSize stores. snapToEdge repeats
 * the release animation for callers, using the rawX left by the last touch event.
 */
package com.ld.yunphone.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageButton;

import com.ld.base.arch.base.android.BaseApplication;

import app.common.util.ScreenUtils;

/**
 * 可拖拽的悬浮按钮，松手后贴边
 */
public class DragFloatActionButton extends AppCompatImageButton {

    //最大拖拽的X，最大拖拽的Y
    private int maxX, maxY;
    /**
     * Set to 72 in initScreenSize and used in pixels next to the screen size: it keeps the button
     * off the bottom in portrait and off the right edge in landscape, both while dragging and when
     * snapping right in landscape.
     */
    private int sideMargin; //边距
    /**
     * Reset on ACTION_DOWN and set by the first move of at least 3 px; while it is true,
     * onTouchEvent consumes events without passing them to super, so a drag never fires a click.
     */
    private boolean isdraging;
    /**
     * Raw screen point that the view last followed. These advance only when a move is applied, so
     * several sub-3 px moves add up until together they pass the threshold.
     */
    private int lastX, lastY;
    /**
     * Dividing line for snapping: a release at a raw x at or beyond it goes right. The value is an
     * integer half, so a width of 1081 gives 540.
     */
    private int screenWidthHalf;
    /**
     * These initializers read the screen size at construction; initScreenSize() then replaces them
     * with the size from the application context.
     */
    private int screenWidth = ScreenUtils.getScreenWidth(BaseApplication.getInstance());
    private int screenHeight = ScreenUtils.getScreenHeight(BaseApplication.getInstance());

    /**
     * Written at the top of every onTouchEvent call and read later by snapToEdge, so that method
     * acts on wherever the last touch was.
     */
    public int rawX, rawY;

    /**
     * Each constructor calls initScreenSize, so the bounds, half width and margin are set before
     * the first touch.
     */
    public DragFloatActionButton(Context context) {
        super(context);
        initScreenSize();
    }

    /**
     * 获取屏幕方向
     */
    private int getOrientation() {
        // A null configuration counts as portrait, so the bottom drag limit then applies instead
        // of the right one.
        if ( getResources().getConfiguration() != null ) {
            return getResources().getConfiguration().orientation;
        } else {
            return Configuration.ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Reads sizes from the application instance rather than from this view's context, and stores
     * them through the setters. It also resets the margin and the last touch point. Because it is
     * public, running it again refreshes the bounds that setX, setY and snapping use.
     */
    public void initScreenSize () {
        BaseApplication app = BaseApplication.getInstance();
        screenHeight = ScreenUtils.getScreenHeight(app);
        setScreenHeight(screenHeight);
        screenWidth = ScreenUtils.getScreenWidth(app);
        setScreenWidth(screenWidth);
        screenWidthHalf = (screenWidth/2);
        setScreenWidthHalf(screenWidthHalf);

        sideMargin = 72;

        lastX = 0;
        lastY = 0;
    }

    /**
     * Right side: screen 1080, width 150 and x 400 give an offset of 530, so the button ends at x
     * 930; in landscape the offset is 72 less, ending at 858. Left side: x animates from its
     * current value to 0.
     */
    public void snapToEdge() {
        // Clears any pressed look left by the touch before the button moves.
        setPressed(false);
        if ( rawX >= screenWidthHalf ) {
            // 贴右边
            float offset = screenWidth - getWidth() - getX();
            if ( getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                offset = offset - sideMargin; //按钮和边缘距离（横屏时）
            }
            // xBy is relative, which is why the offset is measured from the current x.
            animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(offset).start();
        } else {
            // 贴左边
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }
    }
    public int getLastX() {
        return lastX;
    }

    public int getLastY() {
        return lastY;
    }

    public int getMaxX() {
        return maxX;
    }

    public int getMaxY() {
        return maxY;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenWidthHalf() {
        return screenWidthHalf;
    }


    /**
     * Raw screen coordinates are used so the view's own movement does not shift the deltas, as
     * view-local coordinates would.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rawX = (int) event.getRawX();
        rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isdraging = false;
                // Asks the parent chain not to intercept, so a scrolling container cannot take the
                // gesture away while the button is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);  // 如果是滑动动作，上层也可以不拦截
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                // The length is truncated: dx 2 and dy 2 give sqrt 8 ≈ 2.83, cast to 2, which
                // stays under the threshold.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // A move under 3 px leaves isdraging as it was, so a slightly shaky tap still
                // reaches super as a click and a drag ending in a tiny move still snaps.
                if (distance < 3) { // 与点击事件冲突
                } else {
                    isdraging = true;
                    // 进行实时界面刷出
                    float tempX = getX() + dx;//因为有偏移量，每一次的getX要比上一次大一个dx
                    float tempY = getY() + dy;
                    // 不能移出边框  判断X方向和Y方向是否会出界
                    if (tempX < 0) {
                        tempX = 0;
                    } else if (tempX > screenWidth - getWidth()) {
                        tempX = screenWidth - getWidth();
                    }
                    // Only the top is checked here; the bottom limit depends on orientation below.
                    if (tempY < 0) {
                        tempY = 0;
                    }

                    /**
                     * 限制拖动范围
                     * */
                    int orientation = getOrientation();
                    // In portrait the bottom keeps sideMargin clear. Otherwise the right edge
                    // keeps it.
                    if ( orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏时
                        // Screen height 2000, margin 72 and button height 150 give a highest y of
                        // 1778.
                        if ( tempY > (screenHeight - sideMargin) - getHeight()) {
                            tempY = (screenHeight - sideMargin) - getHeight();
                        }
                    } else {// 横屏时
                        if ( tempX > (screenWidth - sideMargin) - getWidth()) {
                            tempX = (screenWidth - sideMargin) - getWidth();
                        }
                    }

                    // setX and setY clamp once more to the full screen; the tighter limits above
                    // already fall inside it.
                    setX(tempX);
                    setY(tempY);
                    // Advanced only when a move is applied, so the next delta is measured from the
                    // point the view last followed.
                    lastX = rawX;
                    lastY = rawY;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a real drag snaps; a tap leaves the button where it is.
                if ( isdraging ) {
                    // Cleared by hand because a drag returns true before super sees the release.
                    setPressed(false);
                    // 贴近边缘
                    if (rawX >= screenWidthHalf) {// 贴右边
                    float offset = screenWidth - getWidth() - getX();
                    if ( getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                        offset = offset - sideMargin;// 横屏时向左偏移
                    }
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(offset).start();
                    } else {// 贴左边
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        objectAnimator.setInterpolator(new DecelerateInterpolator());
                        objectAnimator.setDuration(500);
                        objectAnimator.start();
                    }
                }
                break;
        }
        // The || short-circuits: once isdraging is true, super never sees the event; before that,
        // super's result decides.
        return isdraging || super.onTouchEvent(event);
    }

    public void setLastX(int lastX) {
        this.lastX = lastX;
    }

    public void setLastY(int lastY) {
        this.lastY = lastY;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenWidthHalf(int screenWidthHalf) {
        this.screenWidthHalf = screenWidthHalf;
    }

    /**
     * maxX is recomputed from the current width on every call, so a value stored through setMaxX
     * lasts only until the next setX. With screen 1080 and width 150, x 1000 becomes 930 and -20
     * becomes 0; before layout the width is 0, so the limit is the full screen width.
     */
    @Override
    public void setX(float x) {
        //设置x方向最大可偏移量
        setMaxX(maxX = getScreenWidth() - getWidth());
        if (x > maxX) x = maxX;
        //设置x方向最小可偏移量
        if (x < 0)
            x = 0;
        super.setX(x);
    }

    /**
     * The limit is the full screen height minus the view height, wider than the portrait drag
     * limit, which also keeps sideMargin free.
     */
    @Override
    public void setY(float y) {
        //设置y方向最大可偏移量
        maxY = getScreenHeight() - getHeight();
        if (y > maxY) y = maxY;
        //设置y方向最小可偏移量
        if (y < 0)
            y = 0;
        super.setY(y);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize();
    }
}
