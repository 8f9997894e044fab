// Stand-in for RWidgetHelper (com.ruffian.library.widget.helper.RBaseHelper): builds a view's
// background from a normal colour, pressed/checked drawables and corner radii, and applies it.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class RBaseHelper {
    protected final View mView;
    private int mBackgroundColorNormal;
    private Drawable mBackgroundDrawablePressed;
    private Drawable mBackgroundDrawableChecked;
    private final float[] mCornerRadii = new float[8];

    public RBaseHelper(View view) {
        this.mView = view;
    }

    public RBaseHelper setBackgroundColorNormal(int color) {
        mBackgroundColorNormal = color;
        applyBackground();
        return this;
    }

    public RBaseHelper setBackgroundDrawablePressed(Drawable drawable) {
        mBackgroundDrawablePressed = drawable;
        applyBackground();
        return this;
    }

    public RBaseHelper setBackgroundDrawableChecked(Drawable drawable) {
        mBackgroundDrawableChecked = drawable;
        applyBackground();
        return this;
    }

    public RBaseHelper setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mCornerRadii[0] = mCornerRadii[1] = topLeft;
        mCornerRadii[2] = mCornerRadii[3] = topRight;
        mCornerRadii[4] = mCornerRadii[5] = bottomRight;
        mCornerRadii[6] = mCornerRadii[7] = bottomLeft;
        applyBackground();
        return this;
    }

    /** Sets the state background on the view again (also used after the view's state changes). */
    public void applyBackground() {
        // Only pressed, checked and default states exist here; the library also has disabled and
        // selected ones.
        StateListDrawable states = new StateListDrawable();
        if (mBackgroundDrawablePressed != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, mBackgroundDrawablePressed);
        }
        if (mBackgroundDrawableChecked != null) {
            states.addState(new int[]{android.R.attr.state_checked}, mBackgroundDrawableChecked);
        }
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(mBackgroundColorNormal);
        normal.setCornerRadii(mCornerRadii.clone());
        states.addState(new int[]{}, normal);
        mView.setBackground(states);
    }
}
