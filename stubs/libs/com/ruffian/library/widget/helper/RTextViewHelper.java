// Stand-in for RWidgetHelper (com.ruffian.library.widget.helper.RTextViewHelper): RBaseHelper plus
// text colours for the normal, pressed and checked states of a TextView.
package com.ruffian.library.widget.helper;

import android.content.res.ColorStateList;
import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper {
    private int mTextColorNormal;
    private Integer mTextColorPressed;
    private Integer mTextColorChecked;

    public RTextViewHelper(TextView view) {
        super(view);
        mTextColorNormal = view.getCurrentTextColor();
    }

    public RTextViewHelper setTextColorNormal(int color) {
        mTextColorNormal = color;
        applyTextColor();
        return this;
    }

    public RTextViewHelper setTextColorPressed(int color) {
        mTextColorPressed = color;
        applyTextColor();
        return this;
    }

    public RTextViewHelper setTextColorChecked(int color) {
        mTextColorChecked = color;
        applyTextColor();
        return this;
    }

    private void applyTextColor() {
        int pressed = mTextColorPressed != null ? mTextColorPressed : mTextColorNormal;
        int checked = mTextColorChecked != null ? mTextColorChecked : mTextColorNormal;
        // Only pressed, checked and normal text colours; the library also has unable and selected
        // ones.
        ColorStateList colors = new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_checked}, {}},
                new int[]{pressed, checked, mTextColorNormal});
        ((TextView) mView).setTextColor(colors);
    }
}
