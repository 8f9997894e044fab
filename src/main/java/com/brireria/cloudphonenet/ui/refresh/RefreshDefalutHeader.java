/*
 * Draws the pull-to-refresh header for SmartRefreshLayout in code rather than from XML: a centred
 * vertical column of spacer, loading icon, spacer, state text and spacer. The layout calls
 * onStateChanged to set the text and, on entering Refreshing, swap in the active icon;
 * onStartAnimator starts the endless spin and onFinish stops it and restores the idle icon. Drag
 * and release callbacks are left empty, so only those three drive what is shown.
 */
package com.brireria.cloudphonenet.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brireria.cloudphonenet.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class RefreshDefalutHeader extends LinearLayout implements RefreshHeader {
    private TextView stateText;
    private ImageView loadingIcon;
    /**
     * Built once in initAnimation and reused for every refresh.
     */
    private RotateAnimation loadingAnimation;

    private void initAnimation() {
        // 动画
        loadingAnimation = new RotateAnimation(0f, +360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnimation.setInterpolator(new LinearInterpolator());//设置动画匀速运动
        loadingAnimation.setDuration(2000);//设置动画持续周期
        // The spin continues until onFinish clears it.
        loadingAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        loadingAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        loadingAnimation.setStartOffset(10);//执行前的等待时间
    }

    private void initViews(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        stateText = new TextView(context);
        stateText.setTextColor(context.getResources().getColor(R.color.color_9F9F9F));
        stateText.setTextSize(10);

        loadingIcon = new ImageView(context);
        loadingIcon.setImageResource(R.mipmap.ic_loading_nor);


        // Fixed spacers: 10dp above the 20dp icon, 5dp between icon and text and 5dp below, so the
        // column is 40dp plus the text height; setMinimumHeight keeps it at least 45dp.
        addView(new View(context), SmartUtil.dp2px(10), SmartUtil.dp2px(10));

        addView(loadingIcon, SmartUtil.dp2px(20), SmartUtil.dp2px(20));

        addView(new View(context), SmartUtil.dp2px(5), SmartUtil.dp2px(5));

        addView(stateText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        addView(new View(context), SmartUtil.dp2px(5), SmartUtil.dp2px(5));

        initAnimation();

        setMinimumHeight(SmartUtil.dp2px(45));
    }

    public RefreshDefalutHeader(@NonNull Context context) {
        // Both shorter constructors end in the three-argument one, so the views are built once
        // whichever is used.
        this(context, null);
    }

    public RefreshDefalutHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RefreshDefalutHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Drag progress is ignored; nothing here scales or rotates the icon while the user pulls.
     */
    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // cancel ends the infinite repeat, and clearAnimation then detaches it so the icon stops
        // turning.
        if (loadingIcon.getAnimation() != null) {
            loadingIcon.getAnimation().cancel();
        }
        loadingIcon.clearAnimation();
        loadingIcon.setImageResource(R.mipmap.ic_loading_nor);
        // Returning 0 asks the layout for no extra delay before it closes the header.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Idle and both pull states share one text; states not listed here leave the text and icon
        // as they are.
        switch (newState) {
            case None:
            case PullDownToRefresh:
            case ReleaseToRefresh:
                stateText.setText(getContext().getString(R.string.loosen_refresh));
                break;
            case Refreshing:
                stateText.setText(getContext().getString(R.string.refreshing));
                // The active image is shown only while refreshing; onFinish switches back to the idle
                // one.
                loadingIcon.setImageResource(R.mipmap.ic_loading);
                loadingIcon.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Starts the spin from initAnimation, which runs until onFinish clears it.
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        /// 刷新转动
        loadingIcon.startAnimation(loadingAnimation);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // No horizontal drag, matching the empty onHorizontalDrag.
        return false;
    }

    @NonNull
    @Override
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // FixedBehind keeps the header still behind the content, which slides down to uncover it.
        return com.scwang.smart.refresh.layout.constant.SpinnerStyle.FixedBehind;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first colour is used, as the background; null or empty leaves the background
        // unchanged.
        if (colors != null && colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }
}
