// Stand-in for Google Play services (com.google.android.gms.common.GoogleApiAvailability): answers
// 0 (SUCCESS) or 1 (SERVICE_MISSING) from standin.StandInAccounts.googlePlayServicesAvailable.
package com.google.android.gms.common;

import android.content.Context;

import standin.StandInAccounts;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return StandInAccounts.googlePlayServicesAvailable ? 0 : 1;
    }
}
