package com.ld.network.observer;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.ld.network.entity.ApiResponse;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0(\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0*\u0004\b\0\u0010\u00012\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\u00030\u0002:\u0001\u000bB\u0007\u00a2\u0006\u0004\b\r\u0010\u000eJ8\u0010\u000b\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u00042!\u0010\n\u001a\u001d\u0012\u000e\u0012\f0\u0007R\b\u0012\u0004\u0012\u00028\u00000\0\u0012\u0004\u0012\u00020\b0\u0006\u00a2\u0006\u0002\b\t\u00a2\u0006\u0004\b\u000b\u0010\f\u00a8\u0006\u000f",
        d2 = {"Lcom/ld/network/observer/StateLiveData;",
                "T",
                "Landroidx/lifecycle/MutableLiveData;",
                "Lcom/ld/network/entity/ApiResponse;",
                "Landroidx/lifecycle/LifecycleOwner;",
                "owner",
                "Lkotlin/Function1;",
                "Lcom/ld/network/observer/StateLiveData$a;",
                "Lk/u1;",
                "Lk/q;",
                "listenerBuilder",
                "a",
                "(Landroidx/lifecycle/LifecycleOwner;Lk/l2/u/l;)V",
                "<init>",
                "()V",
                "network_release"},
        k = 1,
        mv = {1, 5, 1})
public final class StateLiveData<T> extends MutableLiveData<ApiResponse<T>> {
    public final void observeState(@NotNull LifecycleOwner owner, @NotNull final Function1<? super ListenerBuilder, Unit> listenerBuilder) {
        final ListenerBuilder builder = new ListenerBuilder();
        listenerBuilder.invoke(builder);
        super.observe(owner, new IStateObserver<T>() {
            @Override
            public void onComplete() {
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

    @Metadata(bv = {1, 0, 3}, d1 = "\u00000\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0003\n\0\n\u0002\u0018\u0002\n\u0002\b\u001b\b\u0086\u0004\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b'\u0010(J!\u0010\u0005\u001a\u00020\u00032\u0012\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00020\u00030\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J+\u0010\n\u001a\u00020\u00032\u001c\u0010\u0004\u001a\u0018\u0012\u0006\u0012\u0004\u0018\u00010\b\u0012\u0006\u0012\u0004\u0018\u00010\t\u0012\u0004\u0012\u00020\u00030\u0007\u00a2\u0006\u0004\b\n\u0010\u000bJ!\u0010\r\u001a\u00020\u00032\u0012\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\u00030\u0002\u00a2\u0006\u0004\b\r\u0010\u0006J\u001b\u0010\u000f\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00030\u000e\u00a2\u0006\u0004\b\u000f\u0010\u0010J\u001b\u0010\u0011\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00030\u000e\u00a2\u0006\u0004\b\u0011\u0010\u0010R*\u0010\u0017\u001a\n\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u000e8\0@\0X\u0080\u000e\u00a2\u0006\u0012\n\u0004\b\u0012\u0010\u0013\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0010R:\u0010\u001d\u001a\u001a\u0012\u0006\u0012\u0004\u0018\u00010\b\u0012\u0006\u0012\u0004\u0018\u00010\t\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u00078\0@\0X\u0080\u000e\u00a2\u0006\u0012\n\u0004\b\u0018\u0010\u0019\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u000bR0\u0010!\u001a\u0010\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u00028\0@\0X\u0080\u000e\u00a2\u0006\u0012\n\u0004\b\u0014\u0010\u001e\u001a\u0004\b\u0012\u0010\u001f\"\u0004\b \u0010\u0006R0\u0010$\u001a\u0010\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u00028\0@\0X\u0080\u000e\u00a2\u0006\u0012\n\u0004\b\"\u0010\u001e\u001a\u0004\b\u0018\u0010\u001f\"\u0004\b#\u0010\u0006R*\u0010&\u001a\n\u0012\u0004\u0012\u00020\u0003\u0018\u00010\u000e8\0@\0X\u0080\u000e\u00a2\u0006\u0012\n\u0004\b\u001a\u0010\u0013\u001a\u0004\b\"\u0010\u0015\"\u0004\b%\u0010\u0010\u00a8\u0006)",
            d2 = {"com/ld/network/observer/StateLiveData$a",
                    "",
                    "Lkotlin/Function1;",
                    "Lk/u1;",
                    "action",
                    "j",
                    "(Lk/l2/u/l;)V",
                    "Lkotlin/Function2;",
                    "",
                    "",
                    "i",
                    "(Lk/l2/u/p;)V",
                    "",
                    "h",
                    "Lkotlin/Function0;",
                    "g",
                    "(Lk/l2/u/a;)V",
                    "f",
                    "c",
                    "Lk/l2/u/a;",
                    "b",
                    "()Lk/l2/u/a;",
                    "l",
                    "mEmptyListenerAction",
                    "e",
                    "Lk/l2/u/p;",
                    "d",
                    "()Lk/l2/u/p;",
                    "n",
                    "mFailedListenerAction",
                    "Lk/l2/u/l;",
                    "()Lk/l2/u/l;",
                    "m",
                    "mErrorListenerAction",
                    "a",
                    "o",
                    "mSuccessListenerAction",
                    "k",
                    "mCompleteListenerAction",
                    "<init>",
                    "(Lcom/ld/network/observer/StateLiveData;)V",
                    "network_release"},
            k = 1,
            mv = {1, 5, 1})
    public final class ListenerBuilder {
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
            return (Function1<Throwable, Unit>) errorAction;
        }

        @Nullable
        public final Function2<Integer, String, Unit> getFailedAction() {
            return (Function2<Integer, String, Unit>) failedAction;
        }

        @Nullable
        public final Function1<T, Unit> getSuccessAction() {
            return (Function1<T, Unit>) successAction;
        }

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
    }
}
