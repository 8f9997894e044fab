/*
 * Shows a two-button dialog. Chained setters set its title, rich title, body, tip, icon, button
 * labels, listeners and an optional countdown before it is shown, and onViewCreated then applies
 * them to the inflated binding. onStart sizes the window. If a countdown is set, it relabels the
 * right button each second and can hold back that button's action until the time runs out. show
 * falls back to showForcibly, and dismissSafely skips dismissing once the host activity is going
 * away.
 */
package com.ld.common.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ld.common.R;
import com.ld.common.databinding.DialogSelectBinding;

import app.common.util.ScreenUtils;
import app.common.util.ClickThrottle;

import java.lang.reflect.Field;

/**
 * 带选择的弹框
 */

public class SelectDialog extends DialogFragment {
    /**
     * Called when the countdown ends, after the right button has been restored; it is public, so
     * it can be set directly instead of through setTimerFinishListener.
     */
    public TimerFinishListener timerFinishListener;
    //文本信息
    private String title;

    private CharSequence content;
    /**
     * When set, replaces title in the title view; see onViewCreated.
     */
    private SpannableStringBuilder richTitle;

    private String tip;
    //左边按钮字符串
    private String leftButtonText;
    //右按钮字符串
    private String rightButtonText;

    /**
     * Hiding the left button also hides viewDivider.
     */
    private boolean showLeftButton = true;
    private boolean showRightButton = true;

    private DialogSelectBinding binding;

    private boolean showIcon;

    //倒计时时间
    private long countDownMillis = 0;
    //倒计时期间 是否可以点击
    private boolean clickable = true;
    private CountDownTimer countDownTimer;
    //左按钮的监听器
    private View.OnClickListener leftListener;
    //右按钮的监听器
    private View.OnClickListener rightListener;

    public SelectDialog() {
    }

    public SelectDialog(boolean showLeftButton, boolean showRightButton) {
        this.showLeftButton = showLeftButton;
        this.showRightButton = showRightButton;
    }

    /**
     * Called from onViewCreated only when countDownMillis > 0. It ticks every 1000 ms, and each
     * tick greys the right button and appends the whole seconds left; with 4999 ms left,
     * truncating division shows (4s).
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (binding != null) {
                    binding.btnRight.setTextColor(getContext().getResources().getColor(R.color.bg_divider_line));
                    binding.btnRight.setText(rightButtonText + "(" + millisUntilFinished / 1000 + "s)");
                }
            }

            @Override
            public void onFinish() {
                if (binding != null) {
                    binding.btnRight.setTextColor(getContext().getResources().getColor(R.color.text_yellow));
                    binding.btnRight.setText(rightButtonText);
                    if (!clickable) {
                        binding.btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                if (rightListener != null) {
                                    rightListener.onClick(v);
                                }
                            }
                        });
                    }
                }
                if (timerFinishListener != null) {
                    timerFinishListener.onFinish();
                }
            }
        }.start();
    }

    public interface TimerFinishListener {
        void onFinish();
    }

    public void dismissDialog() {
        dismiss();
    }

    /**
     * Does nothing when there is no dialog, when it is not showing, or when the host activity is
     * finishing or destroyed; if getActivity is null, the instanceof test fails and dismiss is
     * still called.
     */
    public void dismissSafely() {
        if (getDialog() == null) {
            return;
        }
        if (getDialog().isShowing()) {
            Context context = getActivity();
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                } else {
                    dismiss();

                }
            } else {
                dismiss();
            }
        }
    }
    public boolean isDialogShowing() {
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }
    /**
     * 设置是否显示图标
     */
    public SelectDialog setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        return this;
    }

    public SelectDialog setLeftListener(View.OnClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    /**
     * 设置左按钮文字
     */
    public SelectDialog setLeftButtonText(@StringRes int leftButtonText) {
        // Resolves the string through getContext(), so call it only once the fragment has a
        // context; the String overloads have no such requirement, and the same holds for the other
        // @StringRes setters.
        this.leftButtonText = super.getContext().getString(leftButtonText);
        return this;
    }

    public SelectDialog setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
        return this;
    }

    /**
     * 设置右按钮监听
     */
    public SelectDialog setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    /**
     * 设置右按钮文字
     */
    public SelectDialog setRightButtonText(@StringRes int rightButtonText) {
        this.rightButtonText = super.getContext().getString(rightButtonText);
        return this;
    }

    public SelectDialog setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
        return this;
    }

    /**
     * 设置标题文字
     */
    public SelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置标题文字
     */
    public SelectDialog setRichTitle(SpannableStringBuilder span) {
        this.richTitle = span;
        return this;
    }

    /**
     * 设置倒计时
     *
     * @param clickable 倒计时期间 按钮是否可以点击
     * @param millis    倒计时 单位毫秒
     */
    public SelectDialog setCountDown(boolean clickable, long millis) {
        // With clickable false, onViewClicked ignores the right button until the countdown
        // finishes and swaps its listener; a millis value of 0 or less starts no countdown.
        this.clickable = clickable;
        this.countDownMillis = millis;
        return this;
    }

    /**
     * 设置倒计时结束监听
     */
    public SelectDialog setTimerFinishListener(TimerFinishListener listener) {
        this.timerFinishListener = listener;
        return this;
    }

    /**
     * 设置提示文字
     */
    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * 设置正文文字
     */
    public SelectDialog setContent(@StringRes int content) {
        this.content = super.getContext().getString(content);
        return this;
    }

    public SelectDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    /**
     * Sets DialogFragment's private mDismissed and mShownByMe fields as show() would, then adds
     * the fragment with commitAllowingStateLoss, so the add works even after the host has saved
     * its state; if the fields cannot be set, the stack trace is printed and the add still goes
     * ahead.
     */
    public void showForcibly(FragmentManager manager, String tag) {
        try {
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run here, before the dialog is created, for SelectStyle to apply to it.
        setStyle(STYLE_NORMAL, R.style.SelectStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogSelectBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and the finish callback, which call getContext() and
        // would otherwise run after the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // Width is the screen width less ScreenUtils.dp2px(context, 100); if those return 1080
            // and 300, the dialog is 780 px wide.
            windowParams.width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 100);
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            windowParams.gravity = Gravity.CENTER;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (showIcon) {
            binding.ivIcon.setVisibility(View.VISIBLE);
        }
        // Content, tip and icon are only made visible here when present; otherwise they keep the
        // visibility the layout gives them.
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
            binding.tvContent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
            // A title of more than 40 characters is left-aligned and a shorter one is centred, so
            // a 41-character title aligns left.
            if (title.length() > 40) {
                binding.tvTitle.setGravity(Gravity.LEFT);
            } else {
                binding.tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
        // Applied after title, so the rich title wins when both are set; LinkMovementMethod lets
        // clickable spans in it respond to taps.
        if (richTitle != null) {
            binding.tvTitle.setGravity(Gravity.LEFT);
            binding.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvTitle.setText(richTitle, TextView.BufferType.SPANNABLE);
        }
        if (!TextUtils.isEmpty(tip)) {
            binding.tvTip.setVisibility(View.VISIBLE);
            binding.tvTip.setText(tip);
        }
        if (!TextUtils.isEmpty(leftButtonText)) {
            binding.btnLeft.setText(leftButtonText);
        }
        if (!TextUtils.isEmpty(rightButtonText)) {
            binding.btnRight.setText(rightButtonText);
        }
        if (!showLeftButton) {
            binding.btnLeft.setVisibility(View.GONE);
            binding.viewDivider.setVisibility(View.GONE);
        } else {
            binding.btnLeft.setVisibility(View.VISIBLE);
            binding.viewDivider.setVisibility(View.VISIBLE);
        }
        if (countDownMillis > 0) {
            startCountDown();
        }
        binding.btnRight.setVisibility(showRightButton ? View.VISIBLE : View.GONE);
        binding.btnRight.setOnClickListener(v -> onViewClicked(v));
        binding.btnLeft.setOnClickListener(v -> onViewClicked(v));

    }

    private void onViewClicked(View view) {
        // Fast repeated clicks, as judged by ClickThrottle, are ignored for both buttons.
        if (ClickThrottle.getInstance().isFastClick()) {
            return;
        }
        int id = view.getId();
        // The left button always dismisses first, then calls its listener if there is one. The
        // right button does nothing while clicks are blocked, and with no rightListener it neither
        // dismisses nor calls anything.
        if (id == R.id.btn_left) {
            dismiss();
            if (leftListener != null) {
                leftListener.onClick(view);
            }
        } else if (id == R.id.btn_right) {
            if (!clickable) {
                return;
            }
            if (rightListener != null) {
                dismiss();
                rightListener.onClick(view);
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If super.show throws IllegalStateException, for instance because the host has already
        // saved its state, and the dialog is not already showing, showForcibly adds it anyway.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            if (!isDialogShowing()) {
                showForcibly(manager, tag);
            }
        }
    }

}
