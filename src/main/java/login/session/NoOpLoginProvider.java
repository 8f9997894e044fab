/*
 * Session-change listener that does nothing, used for logins with no provider to sign out.
 */
package login.session;

import e.l.e.session.LoginListener;

public class NoOpLoginProvider implements LoginListener{
    @Override
    public void onLoginStateChanged() {

    }
}
