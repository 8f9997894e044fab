/*
 * Stores the application passed to init in a static field, and each later call replaces it.
 */
package app.core.base.context;

import android.app.Application;

/**
 * Keeps the application it is given at start-up.
 */
public final class ContextHolder {
    private static Application application;

    private ContextHolder() {
    }

    public static void init(Application app) {
        application = app;
    }
}
