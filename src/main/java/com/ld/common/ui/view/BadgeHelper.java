/*
 * Keeps a red oval ShapeDrawable in a target view's overlay. bindToTargetView must run before
 * setBadgeEnable, and a layout-change listener places the dot again whenever the target's bounds
 * change.
 */
package com.ld.common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

import app.common.util.ScreenUtils;

/**
 * Red dot drawn over the top-right corner of a target view (in the view's overlay, so the layout
 * does not change).
 */
public class BadgeHelper {

    /**
     * Badge type 0: a plain dot, the only type drawn.
     */
    public static final int TYPE_POINT = 0;

    private final ShapeDrawable dot;
    private final int dotSize;
    private int badgeType = TYPE_POINT;
    private boolean overlap;
    private View target;
    private final View.OnLayoutChangeListener layoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> placeDot();

    public BadgeHelper(Context context) {
        dotSize = ScreenUtils.dp2px(context, 8);
        dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(Color.RED);
    }

    public BadgeHelper setBadgeType(int badgeType) {
        this.badgeType = badgeType;
        return this;
    }

    /**
     * True: the dot sits inside the target's corner; false: it is centred on the corner.
     */
    public BadgeHelper setBadgeOverlap(boolean overlap) {
        this.overlap = overlap;
        return this;
    }

    /**
     * This must be called before setBadgeEnable, which reads target. It also places the dot once
     * at once, so the dot has bounds before any layout change.
     */
    public void bindToTargetView(View target) {
        this.target = target;
        target.addOnLayoutChangeListener(layoutListener);
        placeDot();
    }

    /**
     * Shows or hides the dot.
     */
    public void setBadgeEnable(boolean enable) {
        // Removing first means repeated enable calls never stack duplicate dots, and any badge
        // type other than TYPE_POINT only hides the dot.
        target.getOverlay().remove(dot);
        if (enable && badgeType == TYPE_POINT) {
            target.getOverlay().add(dot);
        }
    }

    private void placeDot() {
        // With dotSize 8 (8dp at density 1) and a width of 100: overlap gives bounds 92..100 by
        // 0..8. Otherwise the bounds are 96..104 by -4..4, half outside the view.
        int right = overlap ? target.getWidth() : target.getWidth() + dotSize / 2;
        int top = overlap ? 0 : -dotSize / 2;
        dot.setBounds(right - dotSize, top, right, top + dotSize);
        // Redraws the target so the overlay shows the new bounds.
        target.invalidate();
    }
}
