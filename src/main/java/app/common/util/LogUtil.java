/*
 * Sends debug lines to logcat under one tag, gated by a static switch.
 */
package app.common.util;

import android.util.Log;

/**
 * App debug log (logcat, tag "LogUtil"); can be switched off.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    /**
     * Starts on. setEnabled(false) drops every later d call, including the ones from EventTracker.
     */
    private static boolean enabled = true;

    private LogUtil() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }
}
