// Stand-in for RWidgetHelper (com.ruffian.library.widget.REditText): an EditText (used here only as a view type).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * XML styling attributes are ignored here, unlike the library.
 */
public class REditText extends EditText {
    public REditText(Context context) {
        super(context);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public REditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
