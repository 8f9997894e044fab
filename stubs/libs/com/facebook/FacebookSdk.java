// Stand-in for the Facebook SDK (com.facebook.FacebookSdk): remembers the init calls; nothing is
// sent anywhere.
package com.facebook;

public final class FacebookSdk {
    private static boolean autoInitEnabled;
    private static boolean fullyInitialized;

    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean flag) {
        autoInitEnabled = flag;
    }

    public static void fullyInitialize() {
        fullyInitialized = true;
    }
}
