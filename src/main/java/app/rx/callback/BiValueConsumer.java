/*
 * Callback taking two values at once, extended by the error-carrying variant.
 */
package app.rx.callback;

/**
 * @see ErrorBiConsumer
 */
public interface BiValueConsumer<T1, T2> {
    void accept(T1 value1, T2 value2);
}
