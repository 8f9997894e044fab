// Stand-in for the Facebook SDK (com.facebook.FacebookSdk): there is nothing to initialise; nothing is
// sent anywhere.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean flag) {
    }

    /**
     * Empty here, unlike the SDK.
     */
    public static void fullyInitialize() {
    }
}
