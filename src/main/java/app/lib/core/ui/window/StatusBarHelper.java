/*
 * Makes the status bar a see-through black tint, lets the activity's content lay out beneath it,
 * and pushes a chosen bar view down by the status-bar height so the bar is not covered.
 */
package app.lib.core.ui.window;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.common.util.ScreenUtils;

/**
 * Lets the content draw behind the status bar.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /**
     * Makes the status bar transparent black with the given alpha (0 to 255, 0 = fully
     * transparent). A non-null barView is moved below the status bar (addStatusBarMargin).
     */
    public static void setTransparent(Activity activity, int alpha, View barView) {
        Window window = activity.getWindow();
        // The translucent-status flag draws its own scrim over the colour, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required before setStatusBarColor has any effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // For example, alpha 0 gives a clear bar and 128 gives roughly half-opaque black.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        View decorView = window.getDecorView();
        // OR-ing keeps the flags already set. LAYOUT_FULLSCREEN places content under the status
        // bar, and LAYOUT_STABLE keeps the insets from shifting when bars hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (barView != null) {
            addStatusBarMargin(barView);
        }
    }

    /**
     * Adds the status-bar height to the view's top margin, so a bar keeps its whole height below
     * the status bar (a top padding would be cut from a bar of fixed or self-measured height).
     */
    public static void addStatusBarMargin(View view) {
        // The parent must give the view MarginLayoutParams, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The height is added rather than assigned, so each call pushes the view down again; call
        // it once per view.
        params.topMargin += ScreenUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }
}
