/*
 * Gates event logging on init: track writes only after init has received a non-null application.
 */
package app.common.util;

import android.app.Application;
import android.os.Bundle;

/**
 * The app's own event log, beside Singular: events tracked after init are written to the app log (no analytics
 * endpoint is configured, AppConfig.ANALYTICS_URL is "null").
 */
public class EventTracker {
    private static boolean started;

    public static void init(Application application) {
        started = application != null;
    }

    public static void track(String event, Bundle params) {
        if (started) {
            // Goes through LogUtil, so switching LogUtil off also silences events. A null params
            // Bundle is left out.
            LogUtil.d("event " + event + (params == null ? "" : " " + params));
        }
    }
}
