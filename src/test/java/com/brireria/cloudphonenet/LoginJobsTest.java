package com.brireria.cloudphonenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brireria.cloudphonenet.ui.activity.LoginActivity;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.facebook.AccessToken;
import com.ld.common.bean.LoginBean;
import com.ld.mine.activity.SettingActivity;
import com.singular.sdk.Singular;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.common.util.KeyValueStore;
import cloudphone.stub.StandInServer;
import cloudphone.stub.State;
import login.session.LoginFacade;
import standin.StandInAccounts;

/** B1-B6 and A6: sign-in, the session store, logout and the guest login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private static final String LOGIN = "com.brireria.cloudphonenet.ui.activity.LoginActivity";
    private static final String MAIN = "com.brireria.cloudphonenet.ui.activity.main.MainActivity";

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestSession.server();
        app = RuntimeEnvironment.getApplication();
        LoginFacade.getInstance().logout();
    }

    /** Leaves no session behind for the tests of other classes in this JVM. */
    @After
    public void signOut() {
        LoginFacade.getInstance().logout();
    }

    private LoginActivity startLogin(boolean agree) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.login_agree_cb.setChecked(agree);
        return login;
    }

    /** Taps a provider and answers its sign-in screen with the stand-in account. */
    private void signInWith(LoginActivity login, int button) {
        login.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, request.intent);
    }

    /** The next started activity of this class, or null (others are skipped). */
    private Intent started(String className) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    private State.User onlyUser() {
        assertEquals(1, server.state().users().size());
        return server.state().users().get(0);
    }

    @Test
    public void googleWithTickedBoxEndsInMainWithTheSessionStored() {
        int events = Singular.getRecordedEvents().size();
        LoginActivity login = startLogin(true);
        signInWith(login, R.id.google_login_ll);
        assertTrue(Idle.until(login::isFinishing, 5000));

        assertTrue(started(MAIN) != null);
        State.User user = onlyUser();
        assertEquals(3, user.pltType);
        assertEquals(StandInAccounts.googleAccountId, user.platformUid);
        assertTrue(LoginFacade.getInstance().isLogin());
        assertEquals(user.token, KeyValueStore.getInstance().getString("key_login_token"));
        assertEquals(user.uid, KeyValueStore.getInstance().getString("key_login_uid"));
        assertEquals(3, KeyValueStore.getInstance().getInt("key_login_by_type"));
        assertEquals(user.name, LoginFacade.getInstance().getNickname());
        // a new account (status 0) is reported once
        assertEquals("id create", Singular.getRecordedEvents().get(events));
    }

    @Test
    public void untickedBoxStaysOnLoginAndSaysSo() {
        LoginActivity login = startLogin(false);
        login.findViewById(R.id.google_login_ll).performClick();
        login.findViewById(R.id.fackbook_login_ll).performClick();

        assertEquals(app.getString(R.string.read_and_agree_policy), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void facebookSignsInWithPlatformType2() {
        LoginActivity login = startLogin(true);
        signInWith(login, R.id.fackbook_login_ll);
        assertTrue(Idle.until(login::isFinishing, 5000));

        assertTrue(started(MAIN) != null);
        State.User user = onlyUser();
        assertEquals(2, user.pltType);
        assertEquals(StandInAccounts.facebookUserId, user.platformUid);
        assertEquals(user.token, LoginFacade.getInstance().getToken());
        assertEquals(2, KeyValueStore.getInstance().getInt("key_login_by_type"));
    }

    @Test
    public void refusedLoginShowsTheErrorAndStaysOnLogin() {
        String id = StandInAccounts.googleAccountId;
        StandInAccounts.googleAccountId = "";
        try {
            LoginActivity login = startLogin(true);
            signInWith(login, R.id.google_login_ll);
            assertTrue(Idle.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no account id"), 5000));
            assertFalse(login.isFinishing());
            assertFalse(LoginFacade.getInstance().isLogin());
            assertNull(started(MAIN));
        } finally {
            StandInAccounts.googleAccountId = id;
        }
    }

    @Test
    public void termsOpenTheWebScreen() {
        startLogin(false).findViewById(R.id.login_privacy_tv).performClick();
        Intent web = started("com.ld.web.ui.WebActivity");
        assertEquals("https://www.phonehost.example/en/privacy-policy.html", web.getStringExtra("skip_key_web_url"));
    }

    @Test
    public void logoutSignsOutClearsTheSessionOpensLoginAndClosesMain() {
        State.User user = server.state().signIn(2, StandInAccounts.facebookUserId);
        LoginBean bean = new LoginBean();
        bean.uid = user.uid;
        bean.token = user.token;
        bean.uname = user.name;
        bean.loginByType = 2;
        LoginFacade.getInstance().login(bean);
        AccessToken.setCurrentAccessToken(new AccessToken(StandInAccounts.facebookToken, StandInAccounts.facebookUserId));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.rl_exit_login).performClick();
        assertTrue(Idle.until(main::isFinishing, 5000));

        assertTrue(settings.isFinishing());
        assertTrue(started(LOGIN) != null);
        assertNull(AccessToken.getCurrentAccessToken());
        assertFalse(LoginFacade.getInstance().isLogin());
        assertEquals("", KeyValueStore.getInstance().getString("key_login_token"));
        assertEquals(-1, KeyValueStore.getInstance().getInt("key_login_by_type", 0));
    }

    @Test
    public void mainWithoutSessionSignsInAsGuest() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Idle.until(() -> LoginFacade.getInstance().isLogin(), 5000));

        State.User user = onlyUser();
        assertEquals(0, user.pltType);
        assertEquals(user.token, KeyValueStore.getInstance().getString("key_login_token"));
    }
}
