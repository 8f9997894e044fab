// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn): builds the
// client and reads the sign-in result Intent. A result carrying an account id and token succeeds;
// no such data (e.g. a cancelled sign-in) fails with ApiException 12501.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.StandInAccounts;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // Activity and options are ignored; the library builds the client from them.
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        String id = data != null ? data.getStringExtra(StandInAccounts.EXTRA_ACCOUNT_ID) : null;
        String token = data != null ? data.getStringExtra(StandInAccounts.EXTRA_TOKEN) : null;
        if (id == null || token == null) {
            return Tasks.forException(new ApiException(SIGN_IN_CANCELLED));
        }
        return Tasks.forResult(new GoogleSignInAccount(id, token));
    }
}
