/*
 * Drives LoginActivity and MainActivity under Robolectric and checks both sides: the user records
 * StandInServer holds, and the session the app stores through LoginFacade and KeyValueStore. Each
 * test starts from TestSession.server(), which resets the server state and signs the app out, so
 * the single-user check in onlyUser holds. A provider sign-in is answered by handing the started
 * request intent back as its result. Background replies are awaited with Idle.until.
 */
package com.brireria.cloudphonenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.brireria.cloudphonenet.ui.activity.LoginActivity;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.facebook.AccessToken;
import com.ld.mine.activity.SettingActivity;
import com.ld.web.ui.WebActivity;
import com.singular.sdk.Singular;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.common.util.KeyValueStore;
import cloudphone.stub.StandInServer;
import cloudphone.stub.State;
import login.session.LoginFacade;
import standin.StandInAccounts;

/** Sign-in with Google and Facebook, the terms page, the session store, logout and the guest login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        // Must run before each test; otherwise the session singleton and the server state would
        // carry users and tokens over from the previous test.
        server = TestSession.server();
        app = RuntimeEnvironment.getApplication();
    }

    private LoginActivity startLogin(boolean agree) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box is set before any tap because the provider buttons check it first, as
        // untickedBoxStaysOnLoginAndSaysSo shows.
        login.login_agree_cb.setChecked(agree);
        return login;
    }

    /** Taps a provider and answers its sign-in screen with the stand-in account. */
    private void signInWith(LoginActivity login, int button) {
        login.findViewById(button).performClick();
        // Reads the activity the button started for a result, then feeds its own intent back as
        // RESULT_OK data; the app's result handling takes over from there.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, request.intent);
    }

    private State.User onlyUser() {
        // Exactly one user must exist, which also proves the sign-in did not create a second
        // account.
        assertEquals(1, server.state().users().size());
        return server.state().users().get(0);
    }

    @Test
    public void googleWithTickedBoxEndsInMainWithTheSessionStored() {
        // Remembers how many Singular events were already recorded, so the check at the end looks
        // only at the first event this sign-in adds.
        int events = Singular.getRecordedEvents().size();
        LoginActivity login = startLogin(true);
        signInWith(login, R.id.google_login_ll);
        // The activity finishing is the signal that the server replied and the app acted on the
        // reply; 5000 ms bounds the wait.
        assertTrue(Idle.until(login::isFinishing, 5000));

        assertTrue(TestSession.started(MainActivity.class) != null);
        State.User user = onlyUser();
        assertEquals(3, user.pltType);
        assertEquals(StandInAccounts.googleAccountId, user.platformUid);
        assertTrue(LoginFacade.getInstance().isLogin());
        assertEquals(user.token, KeyValueStore.getInstance().getString("key_login_token"));
        assertEquals(user.uid, KeyValueStore.getInstance().getString("key_login_uid"));
        assertEquals(3, KeyValueStore.getInstance().getInt("key_login_by_type"));
        assertEquals(user.name, LoginFacade.getInstance().getNickname());
        // no install referrer on this host, so the sign-in carries an empty utm
        assertTrue(server.requests().get(0).endsWith("&utm="));
        // a new account (status 0) is reported once
        assertEquals("id create", Singular.getRecordedEvents().get(events));
    }

    @Test
    public void untickedBoxStaysOnLoginAndSaysSo() {
        LoginActivity login = startLogin(false);
        login.findViewById(R.id.google_login_ll).performClick();
        // Both providers are tapped so each guard is covered; neither may start an activity or
        // send a request.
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

        assertTrue(TestSession.started(MainActivity.class) != null);
        State.User user = onlyUser();
        assertEquals(2, user.pltType);
        assertEquals(StandInAccounts.facebookUserId, user.platformUid);
        assertEquals(user.token, LoginFacade.getInstance().getToken());
        assertEquals(2, KeyValueStore.getInstance().getInt("key_login_by_type"));
    }

    @Test
    public void refusedLoginShowsTheErrorAndStaysOnLogin() {
        String id = StandInAccounts.googleAccountId;
        // An empty account id makes the sign-in fail with a toast containing no account id. The
        // finally block restores the shared static so later tests see the real value.
        StandInAccounts.googleAccountId = "";
        try {
            LoginActivity login = startLogin(true);
            signInWith(login, R.id.google_login_ll);
            assertTrue(Idle.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no account id"), 5000));
            assertFalse(login.isFinishing());
            assertFalse(LoginFacade.getInstance().isLogin());
            assertNull(TestSession.started(MainActivity.class));
        } finally {
            StandInAccounts.googleAccountId = id;
        }
    }

    @Test
    public void termsOpenTheWebScreen() {
        startLogin(false).findViewById(R.id.login_privacy_tv).performClick();
        assertEquals("https://www.phonehost.example/en/privacy-policy.html",
                TestSession.started(WebActivity.class).getStringExtra("skip_key_web_url"));
    }

    @Test
    public void logoutSignsOutClearsTheSessionOpensLoginAndClosesMain() {
        // Signs in directly as a Facebook user and sets a current AccessToken, so logout has both
        // an app session and a Facebook token to clear.
        TestSession.signIn(2, StandInAccounts.facebookUserId);
        AccessToken.setCurrentAccessToken(new AccessToken(StandInAccounts.facebookToken, StandInAccounts.facebookUserId));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.rl_exit_login).performClick();
        // Waiting on main rather than settings checks that logout also closes a screen other than
        // the one tapped.
        assertTrue(Idle.until(main::isFinishing, 5000));

        assertTrue(settings.isFinishing());
        assertTrue(TestSession.started(LoginActivity.class) != null);
        assertNull(AccessToken.getCurrentAccessToken());
        assertFalse(LoginFacade.getInstance().isLogin());
        assertEquals("", KeyValueStore.getInstance().getString("key_login_token"));
        // The default 0 would be returned if the key were missing, so -1 shows the login type was
        // written over, not removed.
        assertEquals(-1, KeyValueStore.getInstance().getInt("key_login_by_type", 0));
        controller.pause().stop().destroy(); // ends Home's 30 s refresh, which would go on into later classes
    }

    @Test
    public void mainWithoutSessionSignsInAsGuest() {
        // No signIn happens first; with an empty session, MainActivity itself must create a guest
        // account with platform type 0.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Idle.until(() -> LoginFacade.getInstance().isLogin(), 5000));

        State.User user = onlyUser();
        assertEquals(0, user.pltType);
        assertEquals(user.token, KeyValueStore.getInstance().getString("key_login_token"));
        main.pause().stop().destroy(); // ends Home's 30 s refresh, which would go on into later classes
    }
}
