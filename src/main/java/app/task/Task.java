/*
 * Declares a no-argument callback with no result; its single abstract method makes it usable as a
 * lambda target.
 */
package app.task;

/**
 * Single-method callback with no arguments and no return value.
 */
public interface Task {
    void run();
}
