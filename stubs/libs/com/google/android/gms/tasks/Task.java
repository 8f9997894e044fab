// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): an already finished
// task holding either a result or an exception. Failure listeners run at once.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    /** The result, or the failure thrown as exceptionType when it is one (else wrapped). */
    public <X extends Throwable> TResult getResult(@NonNull Class<X> exceptionType) throws X {
        if (exception != null) {
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            // The library throws RuntimeExecutionException here.
            throw new IllegalStateException(exception);
        }
        return result;
    }

    @Nullable
    public Exception getException() {
        return exception;
    }

    @NonNull
    public Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        if (exception != null) {
            // Runs at once on the caller's thread; the library posts it to the main thread.
            listener.onFailure(exception);
        }
        return this;
    }
}
