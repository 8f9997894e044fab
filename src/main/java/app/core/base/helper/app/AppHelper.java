/*
 * Static holder for the application given to init; a later init overwrites it.
 */
package app.core.base.helper.app;

import android.app.Application;

/**
 * Keeps the application it is given at start-up.
 */
public final class AppHelper {
    private static Application application;

    private AppHelper() {
    }

    public static void init(Application app) {
        application = app;
    }
}
