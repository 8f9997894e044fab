package com.ld.network.observer;

import androidx.lifecycle.Observer;

import com.ld.network.entity.ApiEmptyResponse;
import com.ld.network.entity.ApiErrorResponse;
import com.ld.network.entity.ApiFailedResponse;
import com.ld.network.entity.ApiResponse;
import com.ld.network.entity.ApiSuccessResponse;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 根据请求结果的类型分发回调的Observer
 *
 * @param <T>
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0.\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\u0003\n\u0002\b\u0004\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\b&\u0018\0*\u0004\b\0\u0010\u00012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u00030\u0002B\u0007\u00a2\u0006\u0004\b\u0017\u0010\fJ\u001f\u0010\u0006\u001a\u00020\u00052\u000e\u0010\u0004\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u0003H\u0016\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u0017\u0010\t\u001a\u00020\u00052\u0006\u0010\b\u001a\u00028\0H&\u00a2\u0006\u0004\b\t\u0010\nJ\u000f\u0010\u000b\u001a\u00020\u0005H&\u00a2\u0006\u0004\b\u000b\u0010\fJ\u0017\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u000e\u001a\u00020\rH&\u00a2\u0006\u0004\b\u000f\u0010\u0010J\u000f\u0010\u0011\u001a\u00020\u0005H&\u00a2\u0006\u0004\b\u0011\u0010\fJ#\u0010\u000e\u001a\u00020\u00052\b\u0010\u0013\u001a\u0004\u0018\u00010\u00122\b\u0010\u0015\u001a\u0004\u0018\u00010\u0014H&\u00a2\u0006\u0004\b\u000e\u0010\u0016\u00a8\u0006\u0018",
        d2 = {"Lcom/ld/network/observer/IStateObserver;", "T", "Landroidx/lifecycle/Observer;", "Lcom/ld/network/entity/ApiResponse;", "apiResponse", "Lk/u1;", "a", "(Lcom/ld/network/entity/ApiResponse;)V", "data", "f", "(Ljava/lang/Object;)V", "c", "()V", "", "e", "d", "(Ljava/lang/Throwable;)V", "b", "", "errorCode", "", "errorMsg", "(Ljava/lang/Integer;Ljava/lang/String;)V", "<init>", "network_release"},
        k = 1,
        mv = {1, 5, 1})
public abstract class IStateObserver<T> implements Observer<ApiResponse<T>> {

    @Override
    public void onChanged(@Nullable ApiResponse<T> apiResponse) {
        if (apiResponse instanceof ApiSuccessResponse) {
            onSuccess(((ApiSuccessResponse<T>) apiResponse).getResponse());
        } else if (apiResponse instanceof ApiEmptyResponse) {
            onEmpty();
        } else if (apiResponse instanceof ApiFailedResponse) {
            onFailed(((ApiFailedResponse<T>) apiResponse).getCode(), ((ApiFailedResponse<T>) apiResponse).getMsg());
        } else if (apiResponse instanceof ApiErrorResponse) {
            onError(((ApiErrorResponse<T>) apiResponse).getThrowable());
        }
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
