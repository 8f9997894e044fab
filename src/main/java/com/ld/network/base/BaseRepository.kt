/*
 * Turns HTTP calls into one ApiResponse outcome. executeHttp runs the request block.
 * handleResponse then sorts successful replies into success or empty results, and failed codes
 * into failures. Thrown errors go through toErrorResponse. Failures and errors are passed to the
 * error handlers, along with the toast flag, before the wrapped result is returned.
 */
package com.ld.network.base

import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import kotlinx.coroutines.CancellationException
import network.error.ErrorHandlerKt.handleErrorCode
import network.error.ErrorHandlerKt.handleThrowable

open class BaseRepository {
    private fun <T> handleResponse(response: ApiResponse<T>, isShowToast: Boolean): ApiResponse<T> {
        return if (response.isSuccess) {
            val responseData = response.data
            // A list with no items counts as empty, as null data does below, so a list in
            // ApiSuccessResponse always has items; for example, data = emptyList() yields
            // ApiEmptyResponse.
            if (responseData is List<*>) {
                if (responseData.isNullOrEmpty()) {
                    ApiEmptyResponse(response.code, response.msg, response.error)
                } else {
                    ApiSuccessResponse(response.data)
                }
            } else {
                if (response.data == null) {
                    ApiEmptyResponse(response.code, response.msg, response.error)
                } else {
                    ApiSuccessResponse(response.data)
                }
            }
        } else {
            // The error handler gets the code and message, with isShowToast passed on, before the
            // failure is returned.
            handleErrorCode(response.code, response.msg, isShowToast)
            ApiFailedResponse(response.code, response.msg)
        }
    }

    private fun <T> toErrorResponse(e: Throwable, isShowToast: Boolean): ApiErrorResponse<T> {
        handleThrowable(e, isShowToast)
        return ApiErrorResponse(e)
    }

    /**
     * isShowToast defaults to true and reaches both error handlers unless the caller passes false.
     */
    suspend fun <T> executeHttp(
        isShowToast: Boolean = true,
        block: suspend () -> ApiResponse<T>
    ): ApiResponse<T> {
        // onSuccess and onFailure are inline, so their returns leave executeHttp; anything block
        // throws, except a cancellation, which goes on to the caller, becomes an ApiErrorResponse
        // after handleThrowable.
        runCatching {
            block()
        }.onSuccess { response ->
            return handleResponse(response, isShowToast)
        }.onFailure { e ->
            if (e is CancellationException) throw e
            return toErrorResponse(e, isShowToast)
        }
        // Not reached: a Result is always either a success or a failure
        return ApiEmptyResponse(-1, "", null)
    }
}
