/*
 * Drives MainActivity under Robolectric against the server that TestSession shares. Each test
 * seeds the server's State first, because the first device-list request reads that state: the
 * user's phones, groups, ads, messages or sale info. The test then reads the Home fragment's two
 * lists through their BaseDisposable adapters: the carousel pickerPhone, which these tests read
 * with two phones, and the grid rcyPhone, which they read with six or more. Helpers lay views out
 * at a fixed 1080x1920 so RecyclerView binds rows, poll with Idle.until for asynchronous answers,
 * and idle the main looper after clicks. A test that restarts destroys main itself before calling
 * home() again, so tearDown only ever destroys the latest controller.
 */
package com.ld.yunphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.Idle;
import com.brireria.cloudphonenet.TestSession;
import com.brireria.cloudphonenet.ui.activity.LoginActivity;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ld.common.bean.PhoneRsp;
import com.ld.mine.activity.MyMessageActivity;
import com.ld.yunphone.activity.MultiOperationActivity;
import com.ld.yunphone.activity.NewYunGroupActivity;
import com.ld.yunphone.activity.PreViewActivity;
import com.ld.yunphone.activity.RenewActivity;
import com.ld.yunphone.activity.SelectDeviceRenewActivity;
import com.ld.yunphone.activity.YunPhoneActivity;
import com.ld.yunphone.activity.YunPhonePayActivity;
import com.ld.yunphone.adapter.BaseDisposable;
import com.ld.yunphone.fragment.HomeFragment;
import com.ld.yunphone.view.NoticeDialog;
import com.ld.yunphone.view.SysMsgDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.common.util.ScreenUtils;
import app.event.EventBus;
import cloudphone.stub.ShadowBrireRiaSdkApi;
import cloudphone.stub.StandInServer;
import cloudphone.stub.State;
import login.session.LoginFacade;

/** Main's Home tab: the user's phones from the stand-in server, its cards, menu and notices. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The server whose state the tests seed before starting main and whose request log they
     * inspect afterwards.
     */
    private StandInServer server;
    /**
     * The signed-in user; tests add phones or groups, or edit them, before home() so the first
     * list request returns the changed data.
     */
    private State.User user;
    private Application app;
    /**
     * Set by home() or by a test building MainActivity directly; it stays null for no test here,
     * but tearDown still checks it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = TestSession.server();
        user = TestSession.signIn();
        // The loop below drains every start intent already queued on the application, so
        // TestSession.started and getNextStartedActivity only see intents this test causes.
        app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
    }

    @After
    public void tearDown() {
        // Runs the remaining lifecycle in order so the activity and its fragments are torn down
        // before the next test signs in again.
        if (main != null) main.pause().stop().destroy();
    }

    /** More phones for the user, copies of the first seeded one. */
    private void addPhones(int count) {
        // Each copy is built from phone 0, so at least one phone must be seeded; with the two
        // seeded phones, addPhones(148) gives 150.
        for (int i = 0; i < count; i++) user.phones.add(server.state().newPhone(user.phones.get(0)));
    }

    /** Main as the app starts it, with its Home tab once the first phone list has arrived. */
    private HomeFragment home() {
        // setup() runs create, start and resume, but the phone list arrives asynchronously, so the
        // loop below waits up to 5 s.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment[] home = new HomeFragment[1];
        assertTrue(Idle.until(() -> {
            for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
                // Only a HomeFragment whose view exists is taken, because the lists below are view
                // fields.
                if (f instanceof HomeFragment && f.getView() != null) home[0] = (HomeFragment) f;
            }
            // Either list may be the one that fills, depending on the phone count, so the first
            // non-empty one ends the wait.
            return home[0] != null && (!data(home[0].pickerPhone).isEmpty() || !data(home[0].rcyPhone).isEmpty());
        }, 5000));
        return home[0];
    }

    @SuppressWarnings("unchecked")
    private static List<PhoneRsp.RecordsBean> data(RecyclerView list) {
        // Both lists are expected to use a BaseDisposable adapter; any other adapter type throws a
        // ClassCastException here.
        return ((BaseDisposable<PhoneRsp.RecordsBean>) list.getAdapter()).getData();
    }

    private static void layout(View view) {
        // Exact specs force a full measure, because Robolectric gives no real layout pass; without
        // one, RecyclerView binds no view holders.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first and then laying out makes the holder for that position exist; if the
        // position is still off screen, the lookup returns null and the call throws.
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A click on a view ButterKnife binds; its click guard is re-armed through the main looper. */
    private static void click(View view) {
        view.performClick();
        // Running posted main-looper work re-arms the click guard, so the next click() in the same
        // test is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View popupView(int id) {
        // Always the most recently shown popup, so this must be called after the click that opens
        // the menu or tab popup.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /** The last shown dialog of this type, once one shows. */
    private static <T extends Dialog> T shown(Class<T> type) {
        // Waits up to 5 s; a dialog shown earlier in the test, even one since dismissed, still
        // counts because the shown-dialog list keeps it.
        assertTrue(Idle.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(type::isInstance), 5000));
        // reduce keeps the last match, which is the newest dialog of the type.
        return type.cast(ShadowDialog.getShownDialogs().stream().filter(type::isInstance).reduce((a, b) -> b).get());
    }

    @Test
    public void listShowsTheSeededPhonesAndPages() {
        // 2 seeded plus 148 added gives 150 phones; the first page holds 100 of them plus the
        // guide card, which makes 101 rows, and the tab label ends with the total (150).
        addPhones(148);
        HomeFragment home = home();
        List<PhoneRsp.RecordsBean> shown = data(home.rcyPhone);
        assertEquals(View.VISIBLE, home.rcyPhone.getVisibility());
        assertEquals(101, shown.size());
        assertEquals("Phone 1", shown.get(0).alias);
        assertTrue(shown.get(100).isGuide);
        assertTrue(home.tadNum.getText().toString().endsWith("(150)"));

        // Scrolling to the end of the first page triggers the next request with current=2; after
        // it, 150 phones plus the guide card give 151, and the guide card is still last.
        row(home.rcyPhone, 101);
        assertTrue(Idle.until(() -> data(home.rcyPhone).size() == 151, 5000));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("device/list") && r.contains("current=2")));
        // Row 149 must carry the same deviceId as the server's 150th phone, so the two pages join
        // in server order without gaps or repeats.
        assertEquals(user.phones.get(149).get("deviceId").getAsInt(), data(home.rcyPhone).get(149).deviceId);
        assertTrue(data(home.rcyPhone).get(150).isGuide);
    }

    @Test
    public void aGroupFilterNarrowsTheList() {
        // Group 77 owns only phone index 1, so filtering by it should leave exactly Phone 2.
        JsonObject group = new JsonObject();
        group.addProperty("id", 77);
        group.addProperty("groupName", "Work");
        group.addProperty("uid", user.uid);
        user.groups.add(group);
        user.phones.get(1).addProperty("groupId", 77);
        HomeFragment home = home();
        // Without a filter the carousel shows both seeded phones plus the guide card, 3 rows.
        assertEquals(3, data(home.pickerPhone).size());
        assertTrue(Idle.until(() -> home.dropdown.getVisibility() == View.VISIBLE, 5000));

        // The tab opens a popup listing the groups, and row 1 of father_lv is the Work group in
        // this seed.
        click(home.requireView().findViewById(R.id.ll_tab));
        TestSession.tapRow((RecyclerView) popupView(R.id.father_lv), 1);
        // One phone plus the guide card gives 2, and the request must carry groupId=77.
        assertTrue(Idle.until(() -> data(home.pickerPhone).size() == 2, 5000));
        assertEquals("Phone 2", data(home.pickerPhone).get(0).alias);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("device/list") && r.contains("groupId=77")));
        assertEquals("Work (1)", home.tadNum.getText().toString());
    }

    @Test
    public void theGuideCardShowsTheBuyersTheServerCounts() {
        // The count is set in the server's sale info, and the guide card sits at index 2, after
        // the two phones.
        server.state().seed.getAsJsonObject("saleInfo").addProperty("buyUsers", 4321);
        HomeFragment home = home();
        assertTrue(data(home.pickerPhone).get(2).isGuide);
        // The expected text is formatted from the same string resource, so the check depends only
        // on the number reaching the card.
        String buyers = app.getString(R.string.buy_users, 4321);
        assertTrue(Idle.until(() -> {
            // The row is re-laid out on every poll, because the count arrives after the card is
            // first bound.
            TextView count = row(home.pickerPhone, 2).findViewById(R.id.tip_subtitle_tv);
            return count.getVisibility() == View.VISIBLE && buyers.equals(count.getText().toString());
        }, 5000));
    }

    @Test
    public void theGridColumnChoiceSurvivesARestart() {
        // 2 seeded plus 4 added gives 6 phones, enough for the grid, which starts with 3 columns.
        addPhones(4);
        HomeFragment home = home();
        assertEquals(3, ((GridLayoutManager) home.rcyPhone.getLayoutManager()).getSpanCount());
        click(home.menu);
        popupView(R.id.tv_style).performClick();
        // Lets the list_style dialog fragment commit so the lookup below finds it.
        Idle.forMillis(100);
        DialogFragment styles = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("list_style");
        // Row 1 of the style list switches the grid to 4 columns at once.
        TestSession.tapRow(styles.requireView().findViewById(R.id.recycleview), 1);
        assertEquals(4, ((GridLayoutManager) home.rcyPhone.getLayoutManager()).getSpanCount());

        main.pause().stop().destroy();
        HomeFragment again = home();
        // A fresh MainActivity still shows 4 columns, so the choice is stored outside the
        // destroyed activity.
        assertEquals(4, ((GridLayoutManager) again.rcyPhone.getLayoutManager()).getSpanCount());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void gridCellsKeepTheirEdgeAndGapsAfterScrollingBackUp() {
        // At xhdpi (density 2), dp2px(10) is 20 px, the left edge expected for the first column.
        addPhones(40);
        RecyclerView grid = home().rcyPhone;
        assertEquals(ScreenUtils.dp2px(app, 10), row(grid, 0).getLeft()); // the 10 dp outer edge
        int middle = row(grid, 1).getLeft();
        // Scrolling 8000 px down and back recycles the top rows, so item 1 is rebound; its left
        // must match the value measured before the scroll.
        grid.scrollBy(0, 8000);
        grid.scrollBy(0, -8000); // rows coming back in from the top are laid out last column first
        assertEquals(middle, grid.findViewHolderForAdapterPosition(1).itemView.getLeft());
    }

    @Test
    public void closingTheSecondAdCardRemovesThatCard() {
        JsonArray ads = server.state().seed.getAsJsonArray("homeAds");
        // Two ad cards of cardType 5; note.charAt(3) is 'A' for "Ad A" and 'B' for "Ad B", giving
        // each a distinct URL.
        for (String note : new String[]{"Ad A", "Ad B"}) {
            JsonObject ad = new JsonObject();
            ad.addProperty("cardType", 5);
            ad.addProperty("note", note);
            ad.addProperty("url", "https://offers.example/" + note.charAt(3));
            ad.addProperty("linkType", 1);
            ads.add(ad);
        }
        HomeFragment home = home();
        // The order is Phone 1, Phone 2, Ad A, Ad B, guide card, which makes 5 rows.
        assertEquals(5, data(home.pickerPhone).size());

        // Position 3 is Ad B; its close button must remove only that card, so Ad A moves to index
        // 2 and the guide card to index 3.
        row(home.pickerPhone, 3).findViewById(R.id.exit).performClick();
        List<PhoneRsp.RecordsBean> left = data(home.pickerPhone);
        assertEquals(4, left.size());
        assertEquals("Phone 1", left.get(0).alias);
        assertEquals("Ad A", left.get(2).note);
        assertTrue(left.get(3).isGuide);
    }

    @Test
    public void adAndGuideCardsShowNoBadgeOrDeviceStatus() {
        JsonObject ad = new JsonObject();
        ad.addProperty("cardType", 5);
        ad.addProperty("note", "Ad A");
        ad.addProperty("url", "https://offers.example/A");
        ad.addProperty("linkType", 1);
        server.state().seed.getAsJsonArray("homeAds").add(ad);
        // The ad card at index 2 must hide the vip badge and both tip texts that phone and guide
        // cards use.
        View card = row(home().pickerPhone, 2); // the carousel: two phones, the ad, the guide
        for (int id : new int[]{R.id.vip, R.id.tip_title_tv, R.id.tip_subtitle_tv}) {
            assertEquals(View.GONE, card.findViewById(id).getVisibility());
        }

        main.pause().stop().destroy();
        // The ad stays in the server seed, so the rebuilt grid lists six phones, then the ad at
        // index 6 and the guide card at index 7.
        addPhones(4); // six phones and the ad: the grid
        RecyclerView grid = home().rcyPhone;
        assertEquals(View.GONE, row(grid, 6).findViewById(R.id.vip).getVisibility());
        assertEquals(View.GONE, row(grid, 6).findViewById(R.id.tip_title_tv).getVisibility());
        assertEquals(View.GONE, row(grid, 7).findViewById(R.id.tip_title_tv).getVisibility());
    }

    @Test
    public void aThumbnailArrivesFromTheDevice() {
        HomeFragment home = home();
        // Laying out the carousel binds its rows, which is what asks the device for a thumbnail.
        layout(home.pickerPhone);
        PhoneRsp.RecordsBean first = data(home.pickerPhone).get(0);
        assertTrue(Idle.until(() -> first.bg != null, 5000));
        // The SDK shadow records the preview call with the first phone's IP and port, which shows
        // the picture came from the device call.
        assertTrue(ShadowBrireRiaSdkApi.calls().contains("previewex [10.0.0.11] [5001]"));
        // The first phone's picture is expected to be portrait.
        assertFalse(BaseDisposable.isLandscapeImage(first.bg));
    }

    @Test
    public void theLogUploadTheServerAsksForReachesTheBucket() throws Exception {
        // Setting flag to 1 in the server's global data turns the upload on.
        server.state().seed.getAsJsonObject("globalData").getAsJsonObject("uploadLog").addProperty("flag", 1);
        File logs = new File(app.getCacheDir(), "ld/log");
        logs.mkdirs();
        // The file name starts with the user's uid; the test expects this file to be uploaded and
        // then deleted.
        File old = new File(logs, user.uid + "_20200101.xlog");
        Files.write(old.toPath(), new byte[]{1, 2, 3});
        // Window focus is what makes main run its first-focus loads, this upload among them.
        main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
        assertTrue(Idle.until(() -> !old.exists(), 10000));
        // The object key client-log/<name> appears URL-encoded, so the slash is %2F.
        assertTrue(server.requests().contains("PUT client-log-bucket/client-log%2F" + old.getName()));
    }

    @Test
    public void anExpiredTokenOpensLogin() {
        // After reset the test expects main's first requests to sign the user out and start
        // LoginActivity.
        server.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Idle.until(() -> TestSession.started(LoginActivity.class) != null, 5000));
        assertFalse(LoginFacade.getInstance().isLogin());
    }

    @Test
    public void theNoticeShowsOnceADayAndItsImageOpensTheLink() {
        home();
        NoticeDialog notice = shown(NoticeDialog.class);
        // The click is made only after the image has loaded, because the test expects a click on
        // the loaded image to open the link.
        assertTrue(Idle.until(() -> notice.img.getDrawable() instanceof BitmapDrawable, 5000));
        notice.img.performClick();
        assertFalse(notice.isShowing());
        // The link travels as the skip_key_web_url extra of the next started activity.
        assertEquals("https://offers.example/notice", shadowOf(app).getNextStartedActivity().getStringExtra("skip_key_web_url"));

        main.pause().stop().destroy();
        HomeFragment again = home();
        // Waiting for the card list data gives the rebuilt Home tab time to decide on its notice
        // before the count is taken.
        assertTrue(Idle.until(() -> again.getViewModel().getCardListLiveData().getValue() != null, 5000));
        // The shown-dialog list keeps the first activity's dialog, so a count of 1 means the
        // rebuilt Home tab showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(NoticeDialog.class::isInstance).count());
    }

    @Test
    public void theSystemMessagePopsUpAndItsSeeLinkOpensTheMessages() {
        // Message index 2 gets linkType 20, the kind the test expects to pop up in a SysMsgDialog.
        server.state().seed.getAsJsonArray("messages").get(2).getAsJsonObject().addProperty("linkType", 20);
        home();
        SysMsgDialog message = shown(SysMsgDialog.class);
        assertEquals("Streams may pause on Sunday 02:00-03:00.", message.tv_content.getText().toString());
        // The see link must dismiss the dialog and open MyMessageActivity.
        message.tv_see.performClick();
        assertFalse(message.isShowing());
        assertNotNull(TestSession.started(MyMessageActivity.class));
    }

    @Test
    public void theMenuLeadsToBuyGroupsRenewAndBatch() {
        HomeFragment home = home();
        int[] items = {R.id.tv_buy, R.id.tv_group, R.id.tv_renew, R.id.tv_batch};
        Class<?>[] screens = {YunPhonePayActivity.class, NewYunGroupActivity.class, SelectDeviceRenewActivity.class,
                MultiOperationActivity.class};
        // items[i] is expected to open screens[i]; each pass reopens the menu, because the
        // previous choice closed it.
        for (int i = 0; i < items.length; i++) {
            click(home.menu);
            popupView(items[i]).performClick();
            assertNotNull(TestSession.started(screens[i]));
        }

        main.pause().stop().destroy();
        // With no phones, the batch entry must not start an activity.
        user.phones.clear();
        HomeFragment empty = home();
        click(empty.menu);
        popupView(R.id.tv_batch).performClick();
        // Commits the child transaction at once so the lookup can see the fragment the batch
        // choice added instead.
        empty.getChildFragmentManager().executePendingTransactions();
        assertNotNull(empty.getChildFragmentManager().findFragmentByTag("HomeFragment"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tappingAPhoneEntersItOrOpensItsPreview() {
        // deviceStatus 4 on phone index 1 is the state in which the test expects a tap to be
        // refused with the restart toast.
        user.phones.get(1).addProperty("deviceStatus", 4);
        HomeFragment home = home();
        // Tapping the card body of a phone in normal status enters it, and the phoneId extra comes
        // from that phone.
        row(home.pickerPhone, 0).performClick();
        Intent enter = TestSession.started(YunPhoneActivity.class);
        assertEquals(user.phones.get(0).get("phoneId").getAsString(), enter.getStringExtra("phoneId"));

        row(home.pickerPhone, 0).findViewById(R.id.rl_bottom).performClick();
        assertNotNull(TestSession.started(PreViewActivity.class));
        // The preview reads its phone from the static selectedRecord, which must be the same
        // object the list holds.
        assertSame(data(home.pickerPhone).get(0), HomeFragment.selectedRecord);

        row(home.pickerPhone, 1).performClick();
        // No activity starts for the restarting phone; only the toast appears.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.toast_device_restart), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBuyButtonRenewsTheCentredPhone() {
        HomeFragment home = home();
        // The buy button acts on the centred card, which is Phone 1 right after loading.
        click(home.buy);
        Intent renew = TestSession.started(RenewActivity.class);
        // The device id is passed as a string in ids, and the alias is passed along with it.
        assertEquals(user.phones.get(0).get("deviceId").getAsString(), renew.getStringExtra("ids"));
        assertEquals("Phone 1", renew.getStringExtra("alias"));
    }

    @Test
    public void deviceEventsChangeTheCardsStatus() {
        // cardType 3 on phone index 1 is part of the setup these status changes run against.
        user.phones.get(1).addProperty("cardType", 3);
        HomeFragment home = home();
        List<PhoneRsp.RecordsBean> cards = data(home.pickerPhone);
        String both = cards.get(0).deviceId + "," + cards.get(1).deviceId;
        // Each code is handled during postEvent, since the status is checked right after with no
        // idling; code 28 is expected to give status 5 and code 29 status 3.
        EventBus.getInstance().postEvent(28, cards.get(1).deviceId);
        EventBus.getInstance().postEvent(29, cards.get(0).deviceId);
        assertEquals(5, cards.get(1).deviceStatus);
        assertEquals(3, cards.get(0).deviceStatus);
        // Codes 30 and 31 take a comma-separated id list; here the asserts cover status 4 for the
        // first card and status 7 for the second.
        EventBus.getInstance().postEvent(30, both);
        assertEquals(4, cards.get(0).deviceStatus);
        EventBus.getInstance().postEvent(31, both);
        assertEquals(7, cards.get(1).deviceStatus);
    }
}
