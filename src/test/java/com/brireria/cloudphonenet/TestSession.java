package com.brireria.cloudphonenet;

import com.ld.common.bean.LoginBean;

import cloudphone.stub.StandInServer;
import cloudphone.stub.State;
import login.session.LoginFacade;

/** The stand-in server with fresh state, and a signed-in session in the app. */
public final class TestSession {
    private TestSession() {
    }

    /**
     * The stand-in server, its state back to the seed data; the app signed out (its session store is a singleton
     * that outlives one test).
     */
    public static StandInServer server() {
        LoginFacade.getInstance().logout();
        return StandInServer.get().reset();
    }

    /** A user made on the stand-in server (as a Google sign-in makes one), stored as the app's session. */
    public static State.User signIn() {
        State.User user = StandInServer.get().state().signIn(3, "google-test");
        LoginBean bean = new LoginBean();
        bean.uid = user.uid;
        bean.token = user.token;
        bean.uname = user.name;
        bean.portrait = user.portrait;
        bean.loginByType = 3;
        bean.status = 1;
        LoginFacade.getInstance().login(bean);
        return user;
    }
}
