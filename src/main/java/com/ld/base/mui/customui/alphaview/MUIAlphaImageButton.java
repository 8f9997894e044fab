/*
 * Image button that fades while pressed: setPressed lets the superclass update the state, then
 * sets the view's alpha to 0.5 while pressed and 1 otherwise.
 */
package com.ld.base.mui.customui.alphaview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * AppCompatImageButton that dims to half opacity while pressed.
 */
public class MUIAlphaImageButton extends AppCompatImageButton {

    private static final float PRESSED_ALPHA = 0.5f;

    public MUIAlphaImageButton(Context context) {
        super(context);
    }

    public MUIAlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MUIAlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // This overwrites the view's whole alpha, so an alpha set elsewhere is replaced by 1 on
        // the first release.
        setAlpha(pressed ? PRESSED_ALPHA : 1f);
    }
}
