/*
 * Callback interface that Logging calls with each line passing its severity threshold.
 */
package com.ld.sdk_api.base;

/**
 * Receives the SDK's log lines once injected through Logging.injectLoggable.
 */
public interface Loggable {
    void onLogMessage(String tag, Logging.Severity severity, String message);
}
