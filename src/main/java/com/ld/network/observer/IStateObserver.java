/*
 * Routes each ApiResponse that LiveData delivers to one abstract callback, chosen by the
 * response's concrete subtype. The typed fields are read from the matching subtype and passed to
 * that callback. onComplete then runs after every dispatch.
 */
package com.ld.network.observer;

import androidx.lifecycle.Observer;

import com.ld.network.entity.ApiEmptyResponse;
import com.ld.network.entity.ApiErrorResponse;
import com.ld.network.entity.ApiFailedResponse;
import com.ld.network.entity.ApiResponse;
import com.ld.network.entity.ApiSuccessResponse;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 根据请求结果的类型分发回调的Observer
 *
 * @param <T>
 */
public abstract class IStateObserver<T> implements Observer<ApiResponse<T>> {

    @Override
    public void onChanged(@Nullable ApiResponse<T> apiResponse) {
        if (apiResponse instanceof ApiSuccessResponse) {
            onSuccess(((ApiSuccessResponse<T>) apiResponse).getResponse());
        } else if (apiResponse instanceof ApiEmptyResponse) {
            onEmpty();
        } else if (apiResponse instanceof ApiFailedResponse) {
            // The code and message come straight from the failed response, so either may be null,
            // as the callback's annotations allow.
            onFailed(((ApiFailedResponse<T>) apiResponse).getCode(), ((ApiFailedResponse<T>) apiResponse).getMsg());
        } else if (apiResponse instanceof ApiErrorResponse) {
            onError(((ApiErrorResponse<T>) apiResponse).getThrowable());
        }
        // This sits outside the branches, so it also fires for a null response or one matching no
        // subtype, when no other callback ran.
        onComplete();
    }

    /**
     * 请求失败，返回错误码和错误信息
     */
    public abstract void onFailed(@Nullable Integer errorCode, @Nullable String errorMsg);

    /**
     * 请求出错
     */
    public abstract void onError(@NotNull Throwable t);

    /**
     * 返回数据为空
     */
    public abstract void onEmpty();

    /**
     * 请求成功，返回数据
     */
    public abstract void onSuccess(T t);

    /**
     * 请求结束后总是会回调这个方法
     */
    public abstract void onComplete();
}
