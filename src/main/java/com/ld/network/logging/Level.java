/*
 * Enum read by LoggingInterceptor; NONE and BASIC are its only values.
 */
package com.ld.network.logging;

/**
 * How much LoggingInterceptor logs: nothing, or each request and response in full.
 */
public enum Level {
    NONE,
    BASIC
}
