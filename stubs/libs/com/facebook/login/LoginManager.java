// Stand-in for Facebook Login (com.facebook.login.LoginManager): logInWithReadPermissions starts an
// Activity for result (request code LOGIN_REQUEST_CODE) whose Intent carries the stand-in account
// (standin.StandInAccounts); when that result comes back through the CallbackManager, the
// registered FacebookCallback gets onSuccess with the account's AccessToken (RESULT_OK),
// onCancel (RESULT_CANCELED) or onError (anything else).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

import standin.StandInAccounts;

public class LoginManager {
    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.standin.LOGIN";

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The stand-in has one way to log in, so the behaviour is not kept. */
    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        return this;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Permissions are ignored, unlike the SDK, which requests them.
        Intent intent = new Intent(ACTION_LOGIN).putExtras(StandInAccounts.facebookResultIntent());
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /**
     * Any other CallbackManager fails with ClassCastException here, where the SDK throws
     * FacebookException.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    private boolean onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return true;
        }
        String userId = data != null ? data.getStringExtra(StandInAccounts.EXTRA_ACCOUNT_ID) : null;
        String token = data != null ? data.getStringExtra(StandInAccounts.EXTRA_TOKEN) : null;
        if (resultCode != Activity.RESULT_OK || userId == null || token == null) {
            callback.onError(new FacebookException("Facebook login failed (result " + resultCode + ")"));
            return true;
        }
        AccessToken accessToken = new AccessToken(token, userId);
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
        return true;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
