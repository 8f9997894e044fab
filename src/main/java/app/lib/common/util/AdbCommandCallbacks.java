/*
 * Builds a shell command that sets the remote phone's locale property to the activity's current
 * configuration locale, written as a language tag.
 */
package app.lib.common.util;

import android.app.Activity;

/**
 * The adb command sent to a cloud phone when its control screen opens: it gives the phone the
 * language this app shows, e.g. "setprop persist.sys.locale en-US".
 */
public final class AdbCommandCallbacks {

    private AdbCommandCallbacks() {
    }

    public static String create(Activity activity) {
        // toLanguageTag joins language and region with a hyphen, so English in the United States
        // becomes en-US.
        return "setprop persist.sys.locale " + activity.getResources().getConfiguration().locale.toLanguageTag();
    }
}
