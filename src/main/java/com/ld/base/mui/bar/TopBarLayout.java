/*
 * Extends TopBar with extra names for its back-button, title and right-button calls, each
 * forwarding to a single TopBar method.
 */
package com.ld.base.mui.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton;

/**
 * The screens' title bar: TopBar with the short forms the screens call.
 */
public class TopBarLayout extends TopBar {

    public TopBarLayout(Context context) {
        super(context);
    }

    public TopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The left back button; a second call returns the same button.
     */
    public MUIAlphaImageButton addBackButton() {
        // getBackView must return a MUIAlphaImageButton, or this cast throws ClassCastException.
        return (MUIAlphaImageButton) getBackView();
    }

    public MUIAlphaImageButton addLeftBackImageButton() {
        return addBackButton();
    }

    public TextView setTitleText(String title) {
        // Returns TopBar's title view, so callers can style it further.
        return setTitle(title);
    }

    public Button setRightText(String text) {
        // setRightText and addRightButton make the same addRightTextButton call with the same
        // text.
        return addRightTextButton(text);
    }

    public Button addRightButton(String text) {
        return addRightTextButton(text);
    }
}
