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

import k.b0;
import k.l2.u.r;
import k.l2.v.f0;
import k.l2.v.u;
import k.u1;

import kotlin.collections.CollectionsKt__CollectionsKt;

import p.c.a.d_2;
import p.c.a.e_2;

/**
 * client id should be specified when signing in with google.
 * */
@b0(bv = {1, 0, 3}, d1 = {
        "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\u0018\0 \u00042\u00020\u0001:\u0001\u0004B\u0007\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0005"}, d2 = {"Le/l/e/b;", "", "<init>", "()V", "a", "module-login_release"}, k = 1, mv = {1, 5, 1})
public final class GoogleLogin {
    public static final int GOOGLE_SIGN_IN_REQUEST_CODE = 1001;

    public static final GoogleSignInClient getGoogleSignInClient() {
        return googleSignInClient;
    }

    public static final void setGoogleSignInClient(GoogleSignInClient client) {
        googleSignInClient = client;
    }

    @b0(bv = {1, 0, 3}, d1 = {
            "\0F\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u001c\u0010\u0015J\u0015\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u001d\u0010\f\u001a\u00020\u000b2\u0006\u0010\b\u001a\u00020\u00072\u0006\u0010\n\u001a\u00020\t\u00a2\u0006\u0004\b\f\u0010\rJG\u0010\u0012\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\b\u001a\u00020\u00072(\u0010\u0011\u001a$\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\t\u0012\u0006\u0012\u0004\u0018\u00010\t\u0012\u0006\u0012\u0004\u0018\u00010\t\u0012\u0004\u0012\u00020\u000b0\u0010\u00a2\u0006\u0004\b\u0012\u0010\u0013J\r\u0010\u0014\u001a\u00020\u000b\u00a2\u0006\u0004\b\u0014\u0010\u0015R\u0016\u0010\u0017\u001a\u00020\u00168\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0017\u0010\u0018R\u0018\u0010\u001a\u001a\u0004\u0018\u00010\u00198\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u001a\u0010\u001b\u00a8\u0006\u001d"}, d2 = {"e/l/e/b$a", "", "Landroid/content/Context;", "context", "", "d", "(Landroid/content/Context;)Z", "Landroid/app/Activity;", "activity", "", "clientId", "Lk/u1;", "b", "(Landroid/app/Activity;Ljava/lang/String;)V", "Lcom/facebook/CallbackManager;", "callbackManager", "Lkotlin/Function4;", "block", "a", "(Lcom/facebook/CallbackManager;Landroid/app/Activity;Lk/l2/u/r;)V", "c", "()V", "", "REQUEST_GOOGLE_LOGIN", "I", "Lcom/google/android/gms/auth/api/signin/GoogleSignInClient;", "mGoogleSignInClient", "Lcom/google/android/gms/auth/api/signin/GoogleSignInClient;", "<init>", "module-login_release"}, k = 1, mv = {1, 5, 1})
    public static final class LoginActions {

        private LoginActions() {
        }

        public void loginWithFacebook(@d_2 final CallbackManager callbackManager, @d_2 final Activity activity, @d_2 final r<? super Boolean, ? super String, ? super String, ? super String, u1> block) {
            f0.p(callbackManager, "callbackManager");
            f0.p(activity, "activity");
            f0.p(block, "block");
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken == null || accessToken.isExpired()) {
                LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
                LoginManager.getInstance().logInWithReadPermissions(activity, CollectionsKt__CollectionsKt.L("public_profile", "email"));
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onCancel() {
                        Boolean blogin = false;
                        String tip = activity.getString(R.string.login_cancel);
                        f0.o(tip, "activity.getString(R.string.login_cancel)");
                        block.invoke(blogin, tip, null, null);
                    }

                    @Override
                    public void onError(@d_2 FacebookException error) {
                        f0.p(error, "error");
                        block.invoke(false, String.valueOf(error.getMessage()), null, null);
                    }

                    @Override
                    public void onSuccess(@d_2 LoginResult result) {
                        f0.p(result, "result");
                        Boolean blog = true;
                        String tip = activity.getString(R.string.login_succ);
                        f0.o(tip, "activity.getString(R.string.login_succ)");
                        block.invoke(blog, tip, result.getAccessToken().getToken(), result.getAccessToken().getUserId());
                    }
                });
                return;
            }
            Boolean blog = true;
            String tip = activity.getString(R.string.login_succ);
            f0.o(tip, "activity.getString(R.string.login_succ)");
            block.invoke(blog, tip, accessToken.getToken(), accessToken.getUserId());

        }

        public void signInWithGoogle(@d_2 Activity activity, @d_2 String clientId) {
            f0.p(activity, "activity");
            f0.p(clientId, "clientId");
            if (GoogleLogin.getGoogleSignInClient() == null) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(clientId).requestEmail().build();

                // Build a GoogleSignInClient with the options specified by gso.
                GoogleLogin.setGoogleSignInClient(GoogleSignIn.getClient(activity, gso));
            }
            GoogleSignInClient client = GoogleLogin.getGoogleSignInClient();
            activity.startActivityForResult(client == null ? null : client.getSignInIntent(), 1001);
        }

        public void signOutGoogle() {
            GoogleSignInClient client = GoogleLogin.getGoogleSignInClient();
            if (client != null) {
                client.signOut();
            }
            GoogleLogin.setGoogleSignInClient(null);
        }

        public boolean isGooglePlayAvailable(@d_2 Context context) {
            f0.p(context, "context");
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
        }

        public LoginActions(u marker) {
            this();
        }
    }

    @d_2
    public static final LoginActions actions = new LoginActions((u) null);

    @e_2
    private static GoogleSignInClient googleSignInClient;
}
