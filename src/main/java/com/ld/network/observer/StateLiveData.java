/*
 * Lets a caller attach per-outcome lambdas to a LiveData of ApiResponse values in one call.
 * observeState creates a ListenerBuilder and hands it to the caller's configuration function,
 * which stores the actions. It then registers an IStateObserver whose callbacks each fetch the
 * matching stored action and invoke it only when it is set. An outcome without an action is
 * skipped silently, but onComplete still runs for it.
 */
package com.ld.network.observer;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ld.network.entity.ApiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StateLiveData<T> extends MutableLiveData<ApiResponse<T>> {
    /**
     * The configuration function runs synchronously before observe, so every action is stored
     * before LiveData can deliver its current value to an already active owner.
     */
    public final void observeState(@NotNull LifecycleOwner owner, @NotNull final Function1<? super ListenerBuilder<T>, Unit> listenerBuilder) {
        final ListenerBuilder<T> builder = new ListenerBuilder<>();
        listenerBuilder.invoke(builder);
        // LiveData ties this observer to the owner's lifecycle: callbacks run only while the owner
        // is at least started, and the observer is removed when the owner is destroyed.
        super.observe(owner, new IStateObserver<T>() {
            @Override
            public void onComplete() {
                // Each callback reads the builder at dispatch time, not at registration time, so
                // it sees whatever action the field holds at that moment.
                Function0<Unit> action = builder.getCompleteAction();
                if (action != null) {
                    action.invoke();
                }
            }

            @Override
            public void onEmpty() {
                Function0<Unit> action = builder.getEmptyAction();
                if (action != null) {
                    action.invoke();
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                Function1<Throwable, Unit> action = builder.getErrorAction();
                if (action != null) {
                    action.invoke(e);
                }
            }

            @Override
            public void onFailed(@Nullable Integer errorCode, @Nullable String errorMsg) {
                Function2<Integer, String, Unit> action = builder.getFailedAction();
                if (action != null) {
                    action.invoke(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(T data) {
                Function1<T, Unit> action = builder.getSuccessAction();
                if (action != null) {
                    action.invoke(data);
                }
            }
        });
    }

    /**
     * Mutable holder for the optional actions. Each field starts null, and a null field means that
     * outcome has no handler.
     */
    public static final class ListenerBuilder<T> {
        @Nullable
        private Function1<? super T, Unit> successAction;

        @Nullable
        private Function1<? super Throwable, Unit> errorAction;

        @Nullable
        private Function0<Unit> emptyAction;

        @Nullable
        private Function0<Unit> completeAction;

        @Nullable
        private Function2<? super Integer, ? super String, Unit> failedAction;

        @Nullable
        public final Function0<Unit> getCompleteAction() {
            return completeAction;
        }

        @Nullable
        public final Function0<Unit> getEmptyAction() {
            return emptyAction;
        }

        @Nullable
        public final Function1<Throwable, Unit> getErrorAction() {
            // The field accepts a handler of any Throwable supertype. This unchecked cast only
            // narrows the view for the caller and is sound, because the handler is only ever given
            // Throwables.
            return (Function1<Throwable, Unit>) errorAction;
        }

        @Nullable
        public final Function2<Integer, String, Unit> getFailedAction() {
            return (Function2<Integer, String, Unit>) failedAction;
        }

        @Nullable
        public final Function1<T, Unit> getSuccessAction() {
            // Sound for the same reason as the error getter: a handler of a supertype of T can
            // take any T.
            return (Function1<T, Unit>) successAction;
        }

        /**
         * These non-null setters and the Nullable variants below write the same fields; only the
         * Nullable ones let an action be cleared by passing null.
         */
        public final void setCompleteAction(@NotNull Function0<Unit> action) {
            completeAction = action;
        }

        public final void setEmptyAction(@NotNull Function0<Unit> action) {
            emptyAction = action;
        }

        public final void setErrorAction(@NotNull Function1<? super Throwable, Unit> action) {
            errorAction = action;
        }

        public final void setFailedAction(@NotNull Function2<? super Integer, ? super String, Unit> action) {
            failedAction = action;
        }

        public final void setSuccessAction(@NotNull Function1<? super T, Unit> action) {
            successAction = action;
        }

        public final void setCompleteActionNullable(@Nullable Function0<Unit> action) {
            completeAction = action;
        }

        public final void setEmptyActionNullable(@Nullable Function0<Unit> action) {
            emptyAction = action;
        }

        public final void setErrorActionNullable(@Nullable Function1<? super Throwable, Unit> action) {
            errorAction = action;
        }

        public final void setFailedActionNullable(@Nullable Function2<? super Integer, ? super String, Unit> action) {
            failedAction = action;
        }

        public final void setSuccessActionNullable(@Nullable Function1<? super T, Unit> action) {
            successAction = action;
        }

        /**
         * Shorthands exist only for success and completion; the empty, error and failed handlers
         * must go through their setters.
         */
        public final void onSuccess(@NotNull Function1<? super T, Unit> action) {
            setSuccessAction(action);
        }

        public final void onComplete(@NotNull Function0<Unit> action) {
            setCompleteAction(action);
        }
    }
}
