package app.rx.callback;

public final class ErrorDispatch {

    // Casts the second argument to Throwable and hands both to the error callback
    @SuppressWarnings("unchecked")
    public static void forwardError(ErrorBiConsumer errCallback, Object value, Object t) {
        // A non-null t that is not a Throwable throws ClassCastException here.
        errCallback.acceptError(value, (Throwable) t);
    }
}
