// Stand-in for the Singular SDK (com.singular.sdk.Singular): no network; init and every event or
// revenue call are recorded in memory, in call order, so tests can read them back.
package com.singular.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Singular {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private Singular() {
    }

    /**
     * Nothing is started; the SDK uses the config to begin a session.
     */
    public static boolean init(Context context, SingularConfig singularConfig) {
        return true;
    }

    public static boolean event(String name) {
        events.add(name);
        return true;
    }

    public static boolean customRevenue(String eventName, String currency, double amount, Object... attributes) {
        events.add(eventName + " " + currency + " " + amount + " " + Arrays.toString(attributes));
        return true;
    }

    /** What the app sent so far: event names, and revenue as "name currency amount [attributes]". */
    public static List<String> getRecordedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
