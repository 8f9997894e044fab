/*
 * A checked exception, so callers must catch or declare it. code is set only by the two-argument
 * constructor and never changes afterwards.
 */
package com.ld.common.net;

/**
 * An app error with a server or status code; code 0 when none was given.
 */
public class SmileException extends Exception {
    private int code;

    public SmileException(String message) {
        super(message);
    }

    public SmileException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
