/*
 * Static helpers that BaseActivity calls for each screen. setup makes the status bar transparent
 * and places a given bar below it, and setToolbar adds a status-bar margin to a non-null bar.
 * setupLibrary is empty.
 */
package lib.common.base.ui.activity;

import android.app.Activity;
import android.view.View;

import app.lib.core.ui.window.StatusBarHelper;

/**
 * Per-activity set-up shared by every BaseActivity.
 */
public final class ActivityUtil {

    /**
     * A private constructor; the class is used only through its static methods.
     */
    private ActivityUtil() {
    }

    /**
     * Lets the screen draw behind a transparent status bar. A non-null barView is moved below
     * the status bar.
     */
    public static void setup(Activity activity, View barView) {
        StatusBarHelper.setTransparent(activity, 0, barView);
    }

    /**
     * Per-activity library set-up. No library needs one here: screens read their own intent
     * extras, and navigation uses plain intents.
     */
    public static void setupLibrary(Activity activity) {
    }

    /**
     * Keeps the screen's bar below the transparent status bar that setup made.
     */
    public static void setToolbar(Activity activity, View toolbar) {
        // A screen without a bar passes null, which is skipped.
        if (toolbar != null) {
            StatusBarHelper.addStatusBarMargin(toolbar);
        }
    }
}
