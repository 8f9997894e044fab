/*
 * Reads the language of the device's primary locale from the context's resource configuration.
 */
package app.common.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * The device's language code (e.g. "en"), as sent to the server in the locale field and the
 * api/{local}/ path segment.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getLanguage(Context context) {
        Locale locale;
        // From API 24 the configuration holds a locale list, whose first entry is the top
        // preference. Older versions expose a single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale.getLanguage();
    }
}
