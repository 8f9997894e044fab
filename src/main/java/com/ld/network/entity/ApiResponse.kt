/*
 * Defines the response envelope and four subclasses. Which subclass an instance is tells observers
 * the outcome it carries, while data, code, msg and error keep the raw values.
 */
package com.ld.network.entity

import java.io.Serializable

/**
 * Envelope of every suspend API call: the server sends code, data and msg; code 0 means success.
 * BaseRepository turns it into one of the subclasses below.
 */
open class ApiResponse<T>(
    val data: T? = null,
    val code: Int? = null,
    val msg: String? = null,
    // Set only on the client side; Gson skips transient fields.
    @Transient val error: Throwable? = null
) : Serializable {
    /**
     * A null code counts as false, which covers ApiSuccessResponse and ApiErrorResponse since
     * neither sets a code; only exactly 0 is success.
     */
    val isSuccess: Boolean
        get() = code == 0
}

/**
 * Success with non-empty data.
 */
class ApiSuccessResponse<T>(val response: T) : ApiResponse<T>(data = response)

/**
 * Success without data, or with an empty list.
 */
class ApiEmptyResponse<T>(code: Int?, msg: String?, error: Throwable?) : ApiResponse<T>(code = code, msg = msg, error = error)

/**
 * The server answered with a code other than 0.
 */
class ApiFailedResponse<T>(code: Int?, msg: String?) : ApiResponse<T>(code = code, msg = msg)

/**
 * The request threw (network, HTTP status or parse error).
 */
class ApiErrorResponse<T>(val throwable: Throwable) : ApiResponse<T>(error = throwable)
