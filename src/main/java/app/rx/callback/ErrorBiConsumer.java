package app.rx.callback;

/**
 * @see BiValueConsumer
 */
public interface ErrorBiConsumer<T> extends BiValueConsumer {

    /**
     * The supertype is raw, so both parameters here are Object, not T.
     */
    @Override
    void accept(Object value, Object error);

    /**
     * Error callback method. Accepts only {@link Throwable}
     */
    void acceptError(T value, Throwable value2);

}
