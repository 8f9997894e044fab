/*
 * Routes SDK log lines through two volatile statics that injectLoggable sets together. log reads
 * the sink once per line, so a concurrent change cannot swap it midway.
 */
package com.ld.sdk_api.base;

import android.util.Log;

/**
 * The SDK's log: lines go to the injected Loggable when one is set and the line is at least its
 * severity, otherwise to android.util.Log.
 */
public final class Logging {
    public enum Severity {
        LS_VERBOSE,
        LS_INFO,
        LS_WARNING,
        LS_ERROR
    }

    private static volatile Loggable loggable;
    private static volatile Severity minSeverity = Severity.LS_VERBOSE;

    private Logging() {
    }

    public static void injectLoggable(Loggable injected, Severity severity) {
        // The threshold is written before the sink, so a thread that sees the new sink also sees
        // its threshold.
        minSeverity = severity;
        loggable = injected;
    }

    public static void i(String tag, String message) {
        log(Severity.LS_INFO, tag, message);
    }

    public static void e(String tag, String message) {
        log(Severity.LS_ERROR, tag, message);
    }

    private static void log(Severity severity, String tag, String message) {
        Loggable target = loggable;
        if (target != null) {
            // Ordinals run from VERBOSE to ERROR: with LS_WARNING set, i() is dropped and e() is
            // passed on.
            if (severity.ordinal() >= minSeverity.ordinal()) {
                target.onLogMessage(tag, severity, message);
            }
            return;
        }
        if (severity == Severity.LS_ERROR) {
            Log.e(tag, message);
        } else {
            Log.i(tag, message);
        }
    }
}
