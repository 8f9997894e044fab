/*
 * Pumps the Robolectric main looper in a loop, with real sleeps between passes, so replies posted
 * by background threads get run and a condition can be polled. until idles without moving the
 * clock, advancing moves the paused clock 50 ms each pass, and forMillis is until with a condition
 * that never holds.
 */
package com.brireria.cloudphonenet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper while background threads (network, Rx, coroutines) finish their work. */
public final class Idle {
    private Idle() {
    }

    /**
     * Idles the main looper until the condition holds; false after about timeoutMs of real time (counted in
     * sleeps: this package is instrumented, so the clock here is Robolectric's paused one).
     */
    public static boolean until(BooleanSupplier condition, long timeoutMs) {
        // slept counts only the sleeps. With timeoutMs 100 the loop gives up on the seventh pass,
        // when slept reaches 120, and the time spent inside idle() is not counted.
        for (long slept = 0; ; slept += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (slept > timeoutMs) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Runs the main looper with its clock moving on (50 ms a step, so delayed work and layout frames run) until the
     * condition holds; false after 200 steps.
     */
    public static boolean advancing(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Idles the main looper for a while, so pending replies arrive. */
    public static void forMillis(long ms) {
        until(() -> false, ms);
    }
}
