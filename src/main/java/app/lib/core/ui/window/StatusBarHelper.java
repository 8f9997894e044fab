package app.lib.core.ui.window;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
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
     * transparent). A non-null paddingView gets the status-bar height added to its top padding,
     * so it stays below the bar.
     */
    public static void setTransparent(Activity activity, int alpha, View paddingView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (paddingView != null) {
            addStatusBarPadding(paddingView);
        }
    }

    /**
     * Adds the status-bar height to the view's top padding.
     */
    public static void addStatusBarPadding(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ScreenUtils.getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
