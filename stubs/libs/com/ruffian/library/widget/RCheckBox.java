// Stand-in for RWidgetHelper (com.ruffian.library.widget.RCheckBox): a CheckBox (used here only as a view type).
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * XML styling attributes are ignored here, unlike the library.
 */
public class RCheckBox extends CheckBox {
    public RCheckBox(Context context) {
        super(context);
    }

    public RCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
