/*
 * Exercises the account screens under Robolectric: the Mine tab, the device list and its search,
 * order records and cancelling, messages, settings, the about and share screens, and WebActivity.
 * Every test starts from a reset StandInServer with one signed-in Google user, and the tests edit
 * that user's server-side record to steer the replies. Waits use Idle.advancing, which moves the
 * main looper clock, because these screens need delayed work and layout frames before their
 * adapters and fragments appear.
 */
package com.ld.mine;

import static com.brireria.cloudphonenet.Idle.advancing;
import static com.brireria.cloudphonenet.TestSession.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brireria.cloudphonenet.TestSession;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.google.gson.JsonObject;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.MessageInfo;
import com.ld.common.ui.SelectDialog;
import com.ld.common.ui.adapter.CommonDeviceAdapter;
import com.ld.mine.activity.AboutLdActivity;
import com.ld.mine.activity.BuyRecordActivity;
import com.ld.mine.activity.MineDeviceActivity;
import com.ld.mine.activity.MineShareActivity;
import com.ld.mine.activity.MyMessageActivity;
import com.ld.mine.activity.SettingActivity;
import com.ld.mine.adapter.MyMessageAdapter;
import com.ld.mine.adapter.RechargeListAdapter;
import com.ld.mine.fragment.MineFragment;
import com.ld.mine.fragment.PurchaseRecordFragment;
import com.ld.web.ui.WebActivity;

import e.l.f.router.MineRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

import cloudphone.stub.StandInServer;
import cloudphone.stub.State;

/** The Mine tab, my devices, order records, messages, settings and the web screen. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private StandInServer server;
    private State.User user;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // server() must come before signIn; the reset would otherwise wipe the user and the
        // session just created.
        server = TestSession.server();
        user = TestSession.signIn();
    }

    private static boolean dotShown(View target) {
        // The unread dot counts as shown when the view's overlay is not empty; the overlay's
        // isEmpty is called reflectively.
        return !(Boolean) ReflectionHelpers.callInstanceMethod(target.getOverlay(), "isEmpty");
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of the type that the activity's fragment manager holds, or
        // null while none is attached yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void mineTabShowsTheSignedInUserAndADotForUnreadMessages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Page 2 is the Mine tab; its fragment exists only once the pager reaches it, hence the
        // wait.
        main.mViewPager.setCurrentItem(2, false);
        assertTrue(advancing(() -> fragment(main, MineFragment.class) != null));
        MineFragment mine = fragment(main, MineFragment.class);
        assertEquals(user.name, mine.account.getText().toString());
        assertEquals("ID " + user.uid, mine.tvPhone.getText().toString());
        assertTrue(advancing(() -> dotShown(mine.messageIv)));
        mine.getView().findViewById(R.id.rl_head).performClick();
        assertEquals(user.uid, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        // Marking messages 1 and 2 read on the server, then cycling pause and resume, makes the
        // tab fetch the unread state again, which must clear the dot.
        user.readMessages.add(1);
        user.readMessages.add(2);
        controller.pause().resume();
        assertTrue(advancing(() -> !dotShown(mine.messageIv)));
        controller.pause().stop().destroy(); // ends Home's 30 s refresh, which would go on into later classes
    }

    @Test
    public void searchFindsAPhoneByNameAndAnEmptySearchShowsAll() {
        MineDeviceActivity screen = Robolectric.buildActivity(MineDeviceActivity.class).setup().get();
        CommonDeviceAdapter adapter = (CommonDeviceAdapter) screen.rcyDevice.getAdapter();
        assertTrue(advancing(() -> adapter.getData().size() == 2));
        // The request itself is the assertion message, so a failure names the offending call.
        for (String request : server.requests()) assertFalse(request, request.contains(user.token + "/cph"));

        // Lower-case phone 2 must find the device named Phone 2, so the match ignores case.
        screen.search.setText("phone 2");
        assertTrue(advancing(() -> adapter.getData().size() == 1));
        assertEquals("Phone 2", adapter.getData().get(0).alias);

        // An empty query brings back the full list of two devices.
        screen.search.setText("");
        assertTrue(advancing(() -> adapter.getData().size() == 2));
    }

    /**
     * Appends the order to the signed-in user's list on the server and returns the same
     * JsonObject, so a test can later read the status the server wrote into it.
     */
    private JsonObject order(String id, int status) {
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("priceName", "VIP 30 days");
        order.addProperty("ctime", "2026-12-05 10:00:00");
        order.addProperty("payAmount", 990);
        order.addProperty("priceType", 0);
        order.addProperty("status", status);
        order.addProperty("num", 1);
        user.orders.add(order);
        return order;
    }

    @Test
    public void cancellingAnUnpaidOrderChangesItsState() throws Exception {
        JsonObject unpaid = order("9001", 0);
        order("9002", 1);
        BuyRecordActivity screen = Robolectric.buildActivity(BuyRecordActivity.class).setup().get();
        ((ViewPager2) screen.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        assertTrue(advancing(() -> fragment(screen, PurchaseRecordFragment.class) != null));
        PurchaseRecordFragment purchases = fragment(screen, PurchaseRecordFragment.class);
        RecyclerView list = purchases.getBinding().recycleView;
        RechargeListAdapter adapter = (RechargeListAdapter) list.getAdapter();
        // Waits for both the data and a bound holder at position 1, since the clicks below need
        // laid-out rows.
        assertTrue(advancing(() -> adapter.getData().size() == 2 && list.findViewHolderForAdapterPosition(1) != null));

        // Position 1 holds the paid order 9002, as the final check on position 0 confirms for
        // 9001; tapping a paid order must not offer the cancel dialog.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs pending main-thread work so that a dialog, had one been posted, would be attached
        // before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(purchases.getChildFragmentManager().findFragmentByTag("cancel_order"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(advancing(() -> purchases.getChildFragmentManager().findFragmentByTag("cancel_order") != null));
        SelectDialog dialog = (SelectDialog) purchases.getChildFragmentManager().findFragmentByTag("cancel_order");
        Thread.sleep(500);
        dialog.requireDialog().findViewById(R.id.btn_right).performClick();
        // The list must reload with two rows and the first now in status 2, and the server-side
        // object must show the same change.
        assertTrue(advancing(() -> adapter.getData().size() == 2 && adapter.getData().get(0).status == 2));
        assertEquals(2, unpaid.get("status").getAsInt());
        assertEquals(app.getString(R.string.order_cancelled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesAreListedAndATapOpensTheWebScreenWithItsLink() {
        MyMessageActivity screen = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        MyMessageAdapter adapter = (MyMessageAdapter) screen.rcyMessage.getAdapter();
        assertTrue(advancing(() -> adapter.getData().size() == 2
                && screen.rcyMessage.findViewHolderForAdapterPosition(1) != null));
        MessageInfo first = adapter.getData().get(0);
        // Clears the starts made during screen set-up, so started() below sees only what the taps
        // open.
        shadowOf(app).clearNextStartedActivities();

        screen.rcyMessage.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second row starts no web screen, while the first one passes its msgLink and the
        // details title.
        assertNull(started(WebActivity.class));
        screen.rcyMessage.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = started(WebActivity.class);
        assertEquals(first.msgLink, web.getStringExtra("skip_key_web_url"));
        assertEquals(app.getString(R.string.details), web.getStringExtra("skip_key_page_title"));
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        File folder = new File(app.getCacheDir(), "images");
        // Creates a subfolder holding a file plus a loose file, so the check covers both. mkdirs
        // returns false if the folder already exists, which fails the test early.
        assertTrue(folder.mkdirs() && new File(folder, "a.png").createNewFile() && new File(app.getCacheDir(), "b.tmp").createNewFile());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.rl_clean_cache).performClick();
        // Zero entries means the subfolder itself was removed too, not just emptied.
        assertEquals(0, app.getCacheDir().listFiles().length);
        assertEquals(app.getString(R.string.clear_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkUpdateOpensTheMarketOnlyForANewerVersion() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        settings.findViewById(R.id.rl_update).performClick();
        // First round: the seeded version is current, so the up-to-date toast is expected.
        assertTrue(advancing(() -> app.getString(R.string.current_version_is_laster).equals(ShadowToast.getTextOfLatestToast())));

        // Raising version_code makes the second check see a newer version, which must start an
        // intent with the market scheme.
        server.state().seed.getAsJsonObject("version").addProperty("version_code", 19);
        settings.findViewById(R.id.rl_update).performClick();
        assertTrue(advancing(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPolicy() {
        AboutLdActivity about = Robolectric.buildActivity(AboutLdActivity.class).setup().get();
        assertEquals("Version 1.2.3", about.getBinding().versionTv.getText().toString());
        about.getBinding().privacyTv.performClick();
        assertEquals("https://www.vendor.example/en/privacy-policy.html", started(WebActivity.class).getStringExtra("skip_key_web_url"));
    }

    @Test
    public void shareOpensItsScreenAsMineRouterStartsIt() {
        AboutLdActivity about = Robolectric.buildActivity(AboutLdActivity.class).setup().get();
        MineRouter.openMineShare(about);
        Intent share = started(MineShareActivity.class);
        // Building the share screen from the intent MineRouter produced, and seeing it reach
        // RESUMED, shows that intent is enough to start it.
        assertTrue(Robolectric.buildActivity(MineShareActivity.class, share).setup().get().getLifecycle()
                .getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
    }

    @Test
    public void webScreenLoadsTheGivenUrlAndStubsOnlyScriptRequests() {
        // launchWeb starts WebActivity; the intent it produced is then used to build the screen.
        LauncherArouterHelper.launchWeb("Terms", "https://www.vendor.example/en/terms.html");
        WebActivity screen = Robolectric.buildActivity(WebActivity.class, started(WebActivity.class)).setup().get();
        // The WebView is added at runtime as the container's first child, so it is found by
        // position.
        WebView web = (WebView) ((LinearLayout) screen.findViewById(R.id.web_container_ll)).getChildAt(0);
        assertEquals("https://www.vendor.example/en/terms.html", shadowOf(web).getLastLoadedUrl());

        // Only script URLs get a replacement response; other resources such as images return null,
        // which lets the WebView load them itself.
        assertNotNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request("https://cdn.example/app.js")));
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request("https://cdn.example/logo.png")));
    }

    private static WebResourceRequest request(String url) {
        // A minimal request that carries only the URL; the other members return fixed values, and
        // the headers are null.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
