/*
 * Holds the credential part of the session in memory and mirrors each change into KeyValueStore
 * under the token, uid and login-type keys. A new instance therefore restores the last saved
 * session.
 */
package login.session;

import android.text.TextUtils;

import com.ld.common.bean.LoginBean;

import app.common.util.KeyValueStore;
import e.l.e.session.UserSession;

public class LoginStore implements UserSession {
    public boolean loggedIn;
    public String token;
    public String uid;
    /**
     * -1 means no login; LoginProviderFactory maps it to the no-op listener.
     */
    public int loginType = -1;

    public LoginStore() {
        token = KeyValueStore.getInstance().getString("key_login_token", "");
        uid = KeyValueStore.getInstance().getString("key_login_uid", "");
        // Logged in only when both saved values are non-empty; the empty defaults for missing keys
        // therefore mean logged out.
        loggedIn = !TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid);
        loginType = KeyValueStore.getInstance().getInt("key_login_by_type");
    }

    /**
     * Writes empty strings and -1 rather than removing keys, so a later LoginStore reads a
     * logged-out state.
     */
    public void clear() {
        loggedIn = false;
        token = "";
        uid = "";
        loginType = -1;
        KeyValueStore.getInstance().putString("key_login_token", token);
        KeyValueStore.getInstance().putString("key_login_uid", uid);
        KeyValueStore.getInstance().putInt("key_login_by_type", loginType);
    }

    @Override
    public boolean isLogin() {
        return loggedIn;
    }

    /**
     * loggedIn becomes true whatever the bean holds. An empty token or uid is stored as given, so
     * a LoginStore built later from those values would report logged out.
     */
    public void saveSession(LoginBean data) {
        loggedIn = true;
        token = data.token;
        uid = data.uid;
        loginType = data.loginByType;
        KeyValueStore.getInstance().putString("key_login_token", token);
        KeyValueStore.getInstance().putString("key_login_uid", uid);
        KeyValueStore.getInstance().putInt("key_login_by_type", loginType);
    }

    @Override
    public boolean isVip() {
        // Applies the same non-empty test as the constructor's loggedIn, but to the current
        // fields.
        return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getUid() {
        return uid;
    }

}
