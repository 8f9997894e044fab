/*
 * Gives the app one process-wide LoginSession that forwards every call to a lazily created
 * LoginSessionImpl. Because instance is already set when the class loads, the double-checked null
 * test in getInstance normally finds it and returns at once. The delegate is created on first use
 * under the facade's own lock.
 */
package login.session;

import com.ld.common.bean.LoginBean;

import e.l.e.model.UserInfo;
import e.l.e.session.LoginSession;

public class LoginFacade implements LoginSession {

    /**
     * volatile makes other threads see a fully constructed instance under double-checked locking.
     * Made with the class, so Kotlin callers can read it as LoginFacade.instance.
     */
    public static volatile LoginFacade instance = new LoginFacade();
    /**
     * Null until first use and never replaced afterwards, so logout keeps the same delegate and
     * its stores.
     */
    private LoginSession delegate;

    private LoginFacade() {
    }

    public static LoginFacade getInstance() {
        if (instance == null) {
            synchronized (LoginFacade.class) {
                if (instance == null) {
                    instance = new LoginFacade();
                }
            }
        }
        return instance;
    }

    @Override
    public String getNickname() {
        return getDelegate().getNickname();
    }

    @Override
    public void login(LoginBean data) {
        getDelegate().login(data);
    }

    @Override
    public void logout() {
        getDelegate().logout();
    }

    @Override
    public boolean isLogin() {
        return getDelegate().isLogin();
    }

    @Override
    public UserInfo getUserInfo() {
        return getDelegate().getUserInfo();
    }

    @Override
    public String getPhone() {
        return getDelegate().getPhone();
    }

    @Override
    public boolean isVip() {
        return getDelegate().isVip();
    }

    @Override
    public String getToken() {
        return getDelegate().getToken();
    }

    @Override
    public String getUid() {
        return getDelegate().getUid();
    }

    /**
     * synchronized lets only one LoginSessionImpl be created, and so only one pair of stores read
     * from KeyValueStore, even when threads race on the first call.
     */
    public synchronized LoginSession getDelegate() {
        if (delegate == null) {
            delegate = LoginSessionImpl.create();
        }
        return delegate;
    }
}
