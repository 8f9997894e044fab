/*
 * Dialog holding only an indeterminate ProgressBar on a transparent, untitled window. It is shown
 * by its owner, and closeLoading, dismissLoading and release all close it only when it is showing.
 */
package com.ld.base.arch.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

/**
 * Modal spinner shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            // requestFeature must come before setContentView, which would otherwise throw an
            // AndroidRuntimeException.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // The transparent background leaves only the spinner visible, without the dialog's
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(new ProgressBar(context));
    }

    /**
     * Hides the spinner if it is showing.
     */
    public void closeLoading() {
        // The isShowing check makes repeated close calls harmless.
        if (isShowing()) {
            dismiss();
        }
    }

    public void dismissLoading() {
        // Another name for closeLoading.
        closeLoading();
    }

    /**
     * Called by the owner's dismiss listener. The dialog keeps no state between shows, so there is
     * nothing to reset.
     */
    public void onDismissed() {
    }

    /**
     * Called once the owner no longer needs the dialog; closes it if it is still up.
     */
    public void release() {
        // The dialog is only closed here; nothing else is freed.
        closeLoading();
    }
}
