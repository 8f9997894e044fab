/*
 * On a session change, logs out of the Facebook SDK, but only when a current access token exists.
 */
package login.session;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import e.l.e.session.LoginListener;

public class FacebookLoginProvider implements LoginListener {
    @Override
    public void onLoginStateChanged() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null){
            LoginManager.getInstance().logOut();
        }
    }
}
