// Stand-in for RWidgetHelper (com.ruffian.library.widget.RRadioButton): a RadioButton whose getHelper() sets state backgrounds (normal/pressed/checked), corner radii and text colours; the state background is set again whenever the checked state changes.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.ruffian.library.widget.helper.RTextViewHelper;

/**
 * XML styling attributes are ignored; the helper starts empty, unlike the library, which reads
 * them.
 */
public class RRadioButton extends RadioButton {
    private RTextViewHelper mHelper;

    public RRadioButton(Context context) {
        this(context, null);
    }

    public RRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public RRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RTextViewHelper(this);
    }

    public RTextViewHelper getHelper() {
        return mHelper;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Called by the superclass constructor before the helper exists.
        if (mHelper != null) {
            mHelper.applyBackground();
        }
    }
}
