/*
 * Single-value callback, the one-argument counterpart of the two-value consumer.
 */
package app.rx.callback;

/**
 * @see BiValueConsumer
 */
public interface ValueConsumer<T> {
    void accept(T value);
}
