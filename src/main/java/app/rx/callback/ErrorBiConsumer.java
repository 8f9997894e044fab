package app.rx.callback;

/**
 * @see BiValueConsumer
 */
public interface ErrorBiConsumer<T> extends BiValueConsumer<T, Throwable> {

    @Override
    void accept(T value, Throwable error);

    /**
     * Error callback method. Accepts only {@link Throwable}; hands both to accept.
     */
    default void acceptError(T value, Throwable error) {
        accept(value, error);
    }

}
