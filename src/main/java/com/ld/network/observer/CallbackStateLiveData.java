/*
 * Wraps LiveData of ApiResponse so screens can observe a request through one callback per outcome.
 * observeState registers an IStateObserver on the owner's lifecycle, and each of that observer's
 * callbacks is forwarded one to one to the StateCallback. StateCallback makes only onSuccess
 * mandatory, and its defaults hand the callback itself to StateLiveDataHelper.
 */
package com.ld.network.observer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ld.network.entity.ApiResponse;

import network.observer.StateLiveDataHelper;

public class CallbackStateLiveData<T> extends MutableLiveData<ApiResponse<T>> {

    /**
     * Each call adds a separate observer, so observing twice delivers every value to both
     * callbacks; observers stop with the owner's lifecycle as LiveData.observe does.
     */
    public void observeState(LifecycleOwner owner, final StateCallback<T> callback) {
        // A null callback registers no observer, so this caller never receives any value.
        if (callback == null) {
            return;
        }
        super.observe(owner, new IStateObserver<T>() {
            @Override
            public void onFailed(@Nullable Integer errorCode, @Nullable String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                callback.onError(t);
            }

            @Override
            public void onEmpty() {
                callback.onEmpty();
            }

            @Override
            public void onSuccess(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void onComplete() {
                // IStateObserver calls this after every emitted value, even a null or unrecognised
                // response that reaches no other callback.
                callback.onComplete();
            }

        });
    }

    /**
     * 请求结果的回调
     * Only onSuccess must be written; the others default to StateLiveDataHelper.
     *
     * @param <T>
     */
    public interface StateCallback<T> {

        void onSuccess(T t);

        /**
         * An override that handles only some cases, as BuyDeviceActivity does in onFailed, can
         * call super to keep the default for the rest.
         */
        default void onEmpty() {
            StateLiveDataHelper.onEmpty(this);
        }

        default void onError(Throwable t) {
            StateLiveDataHelper.onError(this, t);
        }

        default void onFailed(Integer errorCode, String errorMsg) {
            StateLiveDataHelper.onFailed(this, errorCode, errorMsg);
        }

        default void onComplete() {
            StateLiveDataHelper.onComplete(this);
        }

    }
}
