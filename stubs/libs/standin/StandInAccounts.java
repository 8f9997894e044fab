// The accounts the Google Sign-In and Facebook Login stand-ins (stubs/libs/com/google/android/gms,
// stubs/libs/com/facebook) sign in with. One place for tests to read or change them.
//
// Both stand-ins start an Activity for a result, as the real SDKs do; that Intent already carries
// the account below. Under Robolectric a test answers it with the same Intent, e.g.
//   ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
//   shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, started.intent);
// (or with googleResultIntent() / facebookResultIntent()). A Google result without these extras (e.g. null
// data) and a Facebook result with RESULT_CANCELED are cancelled sign-ins.
package standin;

import android.content.Intent;

public final class StandInAccounts {
    /** GoogleSignInAccount.getId() / getIdToken(). */
    public static String googleAccountId = "104857600000000000001";
    public static String googleIdToken = "stand-in-google-id-token";

    /** AccessToken.getUserId() / getToken() of the Facebook login. */
    public static String facebookUserId = "100000000000001";
    public static String facebookToken = "stand-in-facebook-access-token";

    public static final String EXTRA_ACCOUNT_ID = "standin.account_id";
    public static final String EXTRA_TOKEN = "standin.token";

    private StandInAccounts() {
    }

    /** A result Intent for request 1001 that signs in as the Google account above. */
    public static Intent googleResultIntent() {
        return new Intent().putExtra(EXTRA_ACCOUNT_ID, googleAccountId).putExtra(EXTRA_TOKEN, googleIdToken);
    }

    /** A result Intent for the Facebook login request that signs in as the Facebook account above. */
    public static Intent facebookResultIntent() {
        return new Intent().putExtra(EXTRA_ACCOUNT_ID, facebookUserId).putExtra(EXTRA_TOKEN, facebookToken);
    }
}
