// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInClient): the
// sign-in Intent carries the stand-in account (standin.StandInAccounts); a result with it signs in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.StandInAccounts;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtras(StandInAccounts.googleResultIntent());
    }

    public Task<Void> signOut() {
        // Nothing is cleared; the library forgets the signed-in account.
        return Tasks.forResult(null);
    }
}
