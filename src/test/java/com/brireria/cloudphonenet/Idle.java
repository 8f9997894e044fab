package com.brireria.cloudphonenet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
        for (long slept = 0; ; slept += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (slept > timeoutMs) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Idles the main looper for a while, so pending replies arrive. */
    public static void forMillis(long ms) {
        until(() -> false, ms);
    }
}
