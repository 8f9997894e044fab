// Stand-in for ShadowLayout (com.lihang.ShadowLayout): a FrameLayout that casts a small shadow
// through the platform elevation.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fixed 4dp elevation; the library paints a configurable shadow.
        setElevation(4 * context.getResources().getDisplayMetrics().density);
    }
}
