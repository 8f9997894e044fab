/*
 * Text view that fades while pressed: after the superclass records the state, setPressed sets
 * alpha to 0.5 while pressed and back to 1 on release.
 */
package com.ld.base.mui.customui.alphaview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView that dims to half opacity while pressed.
 */
public class MUIAlphaTextView extends AppCompatTextView {

    private static final float PRESSED_ALPHA = 0.5f;

    public MUIAlphaTextView(Context context) {
        super(context);
    }

    public MUIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MUIAlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The whole view alpha is overwritten, so any alpha set elsewhere becomes 1 after the
        // first release.
        setAlpha(pressed ? PRESSED_ALPHA : 1f);
    }
}
