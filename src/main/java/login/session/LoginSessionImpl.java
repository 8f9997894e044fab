/*
 * Splits the session into two parts, both loaded from KeyValueStore when created and written back
 * on each change. LoginStore holds the token, user id and login type. UserProfileStore holds the
 * nickname and avatar URL.
 */
package login.session;

import com.ld.common.bean.LoginBean;

import e.l.e.session.LoginListener;
import e.l.e.model.UserInfo;
import e.l.e.session.LoginSession;
import login.provider.LoginProviderFactory;

public class LoginSessionImpl implements LoginSession {

    private LoginStore store;
    private UserProfileStore profileStore;

    private LoginSessionImpl() {
        store = new LoginStore();
        profileStore = new UserProfileStore();
    }

    public static LoginSessionImpl create() {
        return new LoginSessionImpl();
    }

    @Override
    public String getNickname() {
        return profileStore.getNickname();
    }

    @Override
    public void login(LoginBean data) {
        // Saves the credentials first, then copies uname and portrait from the bean into a fresh
        // UserInfo for the profile store.
        store.saveSession(data);
        UserInfo info = new UserInfo();
        info.nickname = data.uname;
        info.avatarUrl = data.portrait;
        profileStore.saveUserInfo(info);
    }

    @Override
    public void logout() {
        // The provider is picked from the stored login type before clear() resets it to -1.
        // Clearing first would always pick the no-op provider, so the Facebook or Google session
        // would stay signed in.
        LoginListener listener = LoginProviderFactory.createProvider(store.loginType);
        listener.onLoginStateChanged();
        store.clear();
        profileStore.clear();
    }

    @Override
    public boolean isLogin() {
        return store.isLogin();
    }

    @Override
    public UserInfo getUserInfo() {
        return profileStore.getUserInfo();
    }

    @Override
    public String getPhone() {
        return profileStore.getPhone();
    }

    @Override
    public boolean isVip() {
        return store.isVip();
    }

    @Override
    public String getToken() {
        return store.getToken();
    }

    @Override
    public String getUid() {
        return store.getUid();
    }

}
