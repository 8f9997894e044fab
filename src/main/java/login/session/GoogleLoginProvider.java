/*
 * On a session change, signs out of Google and drops the shared client.
 */
package login.session;

import e.l.e.session.LoginListener;
import login.GoogleLogin;

public class GoogleLoginProvider implements LoginListener {
    @Override
    public void onLoginStateChanged() {
        GoogleLogin.actions.signOutGoogle();
    }
}
