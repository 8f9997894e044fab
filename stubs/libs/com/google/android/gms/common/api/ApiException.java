// Stand-in for Google Play services (com.google.android.gms.common.api.ApiException): a failed call
// with its status code (12501 = sign-in cancelled).
package com.google.android.gms.common.api;

/**
 * Lacks the library's getStatusCode().
 */
public class ApiException extends Exception {
    public ApiException(int statusCode) {
        super(statusCode + ": sign-in failed");
    }
}
