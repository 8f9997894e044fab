/*
 * Checks where SplashActivity sends the user, depending on the version the StandInServer seed
 * reports, whether a session is stored and whether a launch ad is cached. Routing is read from the
 * application's started-activity queue: peekNextStartedActivity waits without consuming an entry,
 * and getNextStartedActivity takes one. The ad test moves the main looper clock by hand instead of
 * waiting in real time.
 */
package com.brireria.cloudphonenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brireria.cloudphonenet.ui.activity.splash.SplashActivity;
import com.singular.sdk.Singular;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.common.util.KeyValueStore;
import cloudphone.stub.ShadowBrireRiaSdkApi;
import cloudphone.stub.StandInServer;

/** Start-up, the update check and where the splash routes. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {
    /**
     * Kept as strings because the assertions compare them with each started intent's component
     * class name.
     */
    private static final String LOGIN = "com.brireria.cloudphonenet.ui.activity.LoginActivity";
    private static final String MAIN = "com.brireria.cloudphonenet.ui.activity.main.MainActivity";

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        // Resets the server state and signs the app out, so tests that need a session call
        // TestSession.signIn themselves.
        server = TestSession.server();
        app = RuntimeEnvironment.getApplication();
    }

    private SplashActivity startSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private DialogFragment updateDialog(SplashActivity splash) {
        // Looked up by its tag every time, since the dialog appears only after the version reply
        // arrives.
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("update");
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void currentVersionWithoutSessionRoutesToLoginAndTracksFirstOpen() {
        startSplash();
        assertTrue(Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(LOGIN, nextStarted().getComponent().getClassName());
        assertTrue(server.requests().contains("GET api/en/sys/version-json?system=0"));
        assertTrue(ShadowBrireRiaSdkApi.calls().get(0).endsWith("/ld/sdk/log"));
        // The default passed is true, so false proves start-up wrote the first-open flag.
        assertFalse(KeyValueStore.getInstance().getBoolean("key_is_first", true));
        assertTrue(Singular.getRecordedEvents().contains("first_open"));
    }

    @Test
    public void newerVersionShowsTheDialogAndConfirmRoutesOnce() {
        // Raising version_code in the seed makes the next version reply newer than the app, which
        // is what brings up the dialog.
        server.state().seed.getAsJsonObject("version").addProperty("version_code", 19);
        server.state().seed.getAsJsonObject("version").addProperty("version_name", "1.3.0");
        SplashActivity splash = startSplash();
        assertTrue(Idle.until(() -> updateDialog(splash) != null, 5000));
        assertNull(shadowOf(app).peekNextStartedActivity());
        TextView title = updateDialog(splash).getDialog().findViewById(R.id.tv_title);
        assertTrue(title.getText().toString().contains("1.3.0"));

        updateDialog(splash).getDialog().findViewById(R.id.btn_ok).performClick();
        Idle.forMillis(200);
        int logins = 0;
        // Drains the whole started queue and counts login starts, so routing twice after confirm
        // would break the expected count of 1.
        for (Intent started; (started = nextStarted()) != null; ) {
            if (started.getComponent() != null && LOGIN.equals(started.getComponent().getClassName())) logins++;
        }
        assertEquals(1, logins);
        assertTrue(LdApplication.updateRequired);
        // updateRequired is static, so it is reset by hand to keep later tests from seeing it set.
        LdApplication.updateRequired = false;
    }

    @Test
    public void sessionWithCachedAdCountsDownToMain() {
        TestSession.signIn();
        // Caches an ad whose image the server serves, so the splash downloads and shows it before
        // routing.
        KeyValueStore.getInstance().putString("key_laucher_ad",
                "{\"id\":1,\"img\":\"" + server.url() + "ad/start.png\",\"url\":\"https://offers.example\",\"linkType\":1}");
        SplashActivity splash = startSplash();
        assertTrue(Idle.until(() -> splash.img.getDrawable() instanceof BitmapDrawable, 5000));
        // the countdown showed 4 at once; the ready picture restarted it, which ticks on to 3 at once
        assertTrue(splash.time.getText().toString().contains("3"));
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Moves the paused main-looper clock 5 s in one step, past the rest of the countdown,
        // after which MAIN must have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MAIN, nextStarted().getComponent().getClassName());
    }

    @Test
    public void sessionWithoutAdGoesStraightToMain() {
        TestSession.signIn();
        startSplash();
        assertTrue(Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000));
        assertEquals(MAIN, nextStarted().getComponent().getClassName());
    }
}
