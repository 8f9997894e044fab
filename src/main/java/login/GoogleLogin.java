/*
 * Runs Facebook and Google sign-in through one shared LoginActions object, exposed as the static
 * actions field. Facebook login reports its outcome to a four-argument callback: success flag,
 * message, token and user id. It reports right away when a valid token is cached, or later through
 * the SDK callback once the activity forwards its result to callbackManager. Google sign-in lazily
 * builds one GoogleSignInClient, keeps it in a static field and launches its sign-in screen for a
 * result. signOutGoogle discards that client, so the next sign-in builds a fresh one.
 */
package login;

import android.app.Activity;
import android.content.Context;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ld.login.R;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * client id should be specified when signing in with google.
 * */
public final class GoogleLogin {
    /**
     * The activity's onActivityResult must match on 1001 to pick up the Google sign-in result.
     */
    public static final int GOOGLE_SIGN_IN_REQUEST_CODE = 1001;

    public static final GoogleSignInClient getGoogleSignInClient() {
        return googleSignInClient;
    }

    public static final void setGoogleSignInClient(GoogleSignInClient client) {
        googleSignInClient = client;
    }

    /**
     * Holds no state of its own; each method works on SDK singletons or on the static client field
     * of GoogleLogin.
     */
    public static final class LoginActions {

        private LoginActions() {
        }

        /**
         * The token and user id passed to block are null on cancel or error.
         */
        public void loginWithFacebook(@NotNull final CallbackManager callbackManager, @NotNull final Activity activity, @NotNull final Function4<? super Boolean, ? super String, ? super String, ? super String, Unit> block) {
            Intrinsics.checkNotNullParameter(callbackManager, "callbackManager");
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(block, "block");
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            // A missing or expired token starts an interactive login; otherwise the cached token
            // is reported as a success without any UI.
            if (accessToken == null || accessToken.isExpired()) {
                // NATIVE_WITH_FALLBACK tries the installed Facebook app first and falls back to a
                // web dialog.
                LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
                LoginManager.getInstance().logInWithReadPermissions(activity, CollectionsKt.listOf("public_profile", "email"));
                // Each call registers this callback again on the shared LoginManager; it fires
                // only when the activity passes its result data to callbackManager.
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onCancel() {
                        String tip = activity.getString(R.string.login_cancel);
                        Intrinsics.checkNotNullExpressionValue(tip, "activity.getString(R.string.login_cancel)");
                        block.invoke(false, tip, null, null);
                    }

                    @Override
                    public void onError(@NotNull FacebookException error) {
                        Intrinsics.checkNotNullParameter(error, "error");
                        // String.valueOf turns a null message into the text "null", so block never
                        // gets a null message here.
                        block.invoke(false, String.valueOf(error.getMessage()), null, null);
                    }

                    @Override
                    public void onSuccess(@NotNull LoginResult result) {
                        Intrinsics.checkNotNullParameter(result, "result");
                        String tip = activity.getString(R.string.login_succ);
                        Intrinsics.checkNotNullExpressionValue(tip, "activity.getString(R.string.login_succ)");
                        block.invoke(true, tip, result.getAccessToken().getToken(), result.getAccessToken().getUserId());
                    }
                });
                // Returns here so the cached-token success below is not also reported for the
                // interactive path.
                return;
            }
            String tip = activity.getString(R.string.login_succ);
            Intrinsics.checkNotNullExpressionValue(tip, "activity.getString(R.string.login_succ)");
            block.invoke(true, tip, accessToken.getToken(), accessToken.getUserId());

        }

        /**
         * clientId is used only when no client is stored; later calls reuse the existing client
         * with its first id until signOutGoogle clears it.
         */
        public void signInWithGoogle(@NotNull Activity activity, @NotNull String clientId) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            if (GoogleLogin.getGoogleSignInClient() == null) {
                // requestIdToken asks for an ID token issued for clientId, and requestEmail adds
                // the account's email to the result.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(clientId).requestEmail().build();

                // Build a GoogleSignInClient with the options specified by gso.
                GoogleLogin.setGoogleSignInClient(GoogleSignIn.getClient(activity, gso));
            }
            GoogleSignInClient client = GoogleLogin.getGoogleSignInClient();
            // The outcome arrives in the activity's onActivityResult under
            // GOOGLE_SIGN_IN_REQUEST_CODE.
            activity.startActivityForResult(client == null ? null : client.getSignInIntent(), GOOGLE_SIGN_IN_REQUEST_CODE);
        }

        /**
         * Signs out of the stored client, if any, then drops it so the next signInWithGoogle
         * builds a client from the clientId it is given then.
         */
        public void signOutGoogle() {
            GoogleSignInClient client = GoogleLogin.getGoogleSignInClient();
            if (client != null) {
                client.signOut();
            }
            GoogleLogin.setGoogleSignInClient(null);
        }

        public boolean isGooglePlayAvailable(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // 0 is the success result of GoogleApiAvailability; any other value counts as
            // unavailable.
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
        }

        /**
         * Takes a marker it ignores and delegates to the private constructor; the static actions
         * field is built through it.
         */
        public LoginActions(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Shared entry point, e.g. GoogleLogin.actions.signOutGoogle().
     */
    @NotNull
    public static final LoginActions actions = new LoginActions(null);

    /**
     * Null until signInWithGoogle builds a client, and set back to null by signOutGoogle.
     */
    @Nullable
    private static GoogleSignInClient googleSignInClient;
}
