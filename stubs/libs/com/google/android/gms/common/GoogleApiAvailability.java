// Stand-in for Google Play services (com.google.android.gms.common.GoogleApiAvailability): always answers
// 0 (SUCCESS), so the Google sign-in stand-in can be used.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Fixed here; the library checks the installed services.
        return 0;
    }
}
