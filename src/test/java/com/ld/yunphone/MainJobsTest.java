/*
 * Tests MainActivity itself: its three tab fragments and bottom bar, the event-bus codes it reacts
 * to, and what it loads after first window focus. focused() builds the activity with window focus,
 * waits for the version-check answer and commits pending fragment work, so callers can look up the
 * update dialog by tag. Every test must assign main, because tearDown destroys it without a null
 * check.
 */
package com.ld.yunphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brireria.cloudphonenet.Idle;
import com.brireria.cloudphonenet.TestSession;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.google.gson.Gson;
import com.ld.common.bean.CardRsp;
import com.ld.help.HelpFragment;
import com.ld.mine.fragment.MineFragment;
import com.ld.yunphone.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

import app.common.util.KeyValueStore;
import app.event.EventBus;
import cloudphone.stub.StandInServer;

/** Main's tabs, its events, and what it loads on first focus. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    private StandInServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = TestSession.server();
        TestSession.signIn();
    }

    @After
    public void tearDown() {
        // No null check, so every test has to build main.
        main.pause().stop().destroy();
    }

    /** Main after its first focus, once the version answer has arrived. */
    private FragmentManager focused() {
        // windowFocusChanged(true) starts the first-focus loads; without it the version check
        // never runs.
        main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        assertTrue(Idle.until(() -> main.get().getViewModel().getCheckUpdateLiveData().getValue() != null, 5000));
        // An update dialog is committed as a fragment, so pending transactions are run before
        // callers search for the update tag.
        main.get().getSupportFragmentManager().executePendingTransactions();
        return main.get().getSupportFragmentManager();
    }

    @Test
    public void mainHostsHomeHelpMineAndFollowsItsEvents() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        FragmentManager tabs = activity.getSupportFragmentManager();
        // The wait ends once the third tab's fragment exists; the check below then covers all
        // three tags.
        assertTrue(Idle.until(() -> tabs.findFragmentByTag("f2") != null, 5000));
        assertTrue(tabs.findFragmentByTag("f0") instanceof HomeFragment && tabs.findFragmentByTag("f1") instanceof HelpFragment
                && tabs.findFragmentByTag("f2") instanceof MineFragment);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the bar's double-tap check reads this clock
        activity.findViewById(R.id.bootom_navigation_view_mine_cl).performClick();
        // The Mine entry moves the pager to index 2, and code 35 brings it back to 0.
        assertEquals(2, activity.mViewPager.getCurrentItem());
        EventBus.getInstance().postEvent(35, 0);
        assertEquals(0, activity.mViewPager.getCurrentItem());

        View badge = activity.findViewById(R.id.bootom_navigation_view_meassage_tv);
        // Code 26 is expected to hide the message badge and code 25 to show it again.
        EventBus.getInstance().postEvent(26, 0);
        assertEquals(View.GONE, badge.getVisibility());
        EventBus.getInstance().postEvent(25, 0);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Code 1 is expected to finish main.
        EventBus.getInstance().postEvent(1, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstFocusCachesTheLaunchAdAndTheBuyOrder() {
        FragmentManager fragments = focused();
        KeyValueStore store = KeyValueStore.getInstance();
        // The launch ad and the buy order are written asynchronously after focus, so the test
        // waits for both keys.
        assertTrue(Idle.until(() -> store.getStringList("buy_type") != null && !store.getString("key_laucher_ad").isEmpty(), 5000));
        CardRsp ad = new Gson().fromJson(store.getString("key_laucher_ad"), CardRsp.class);
        assertEquals("https://offers.example/start", ad.url);
        // The three names and their type ids are stored as parallel lists in the server's order.
        assertEquals(Arrays.asList("VIP", "KVIP", "SVIP"), store.getStringList("buy_name"));
        assertEquals(Arrays.asList("1", "2", "3"), store.getStringList("buy_type"));
        // With the seeded version no update dialog is added.
        assertNull(fragments.findFragmentByTag("update"));
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogInMain() {
        // The test expects version_code 19 to count as newer than the installed build, so the
        // update dialog shows.
        server.state().seed.getAsJsonObject("version").addProperty("version_code", 19);
        DialogFragment update = (DialogFragment) focused().findFragmentByTag("update");
        assertTrue(update.getDialog().isShowing());
    }
}
