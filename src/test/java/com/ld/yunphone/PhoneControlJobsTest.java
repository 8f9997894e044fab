/*
 * Tests PreViewActivity and YunPhoneActivity with the SDK replaced by ShadowBrireRiaSdkApi, which
 * records each call as a string the tests match. preview() puts the phone into the static
 * HomeFragment.selectedRecord before building the preview. enter() clicks into_device, builds the
 * control screen from the intent the preview started, and then calls the surface callbacks by hand
 * at 720x1280. Device-side events are injected through JniCallBack from a separate thread.
 * Confirmations first wait out the dialogs' click throttles with Idle.forMillis.
 */
package com.ld.yunphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.Idle;
import com.brireria.cloudphonenet.TestSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.ui.SelectDialog;
import com.ld.sdk_api.BrireRiaRenderView;
import com.ld.sdk_api.JniCallBack;
import com.ld.yunphone.activity.PreViewActivity;
import com.ld.yunphone.activity.RenewActivity;
import com.ld.yunphone.activity.YunPhoneActivity;
import com.ld.yunphone.fragment.HomeFragment;
import com.ld.yunphone.view.CustomEditTextDialog;
import com.ld.yunphone.view.NewPhoneLeftDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.util.KeyValueStore;
import app.event.EventBus;
import cloudphone.stub.ShadowBrireRiaSdkApi;
import cloudphone.stub.StandInServer;
import cloudphone.stub.State;
import io.reactivex.disposables.Disposable;

/** The preview of one phone and its remote control through the core-client stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneControlJobsTest {
    /**
     * The server whose phone JSON the tests edit and read back after each server-side action.
     */
    private StandInServer server;
    private State.User user;
    private Application app;
    /**
     * Set by enter(); a test may destroy it itself, so tearDown checks isDestroyed first.
     */
    private ActivityController<YunPhoneActivity> control;
    /** The previews built; each is stopped after the test, which ends its 30 s status poll (and the control screen its idle timer). */
    private final List<ActivityController<PreViewActivity>> previews = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSession.server();
        user = TestSession.signIn();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Previews are only paused and stopped, which ends their status polling between tests.
        for (ActivityController<PreViewActivity> preview : previews) preview.pause().stop();
        if (control != null && !control.get().isDestroyed()) control.pause().stop().destroy();
    }

    private PreViewActivity preview(JsonObject phone) {
        // Gson builds a new RecordsBean from the server JSON, so later edits to the JSON reach the
        // preview only through its own server poll.
        HomeFragment.selectedRecord = new Gson().fromJson(phone, PhoneRsp.RecordsBean.class);
        previews.add(Robolectric.buildActivity(PreViewActivity.class).setup());
        return previews.get(previews.size() - 1).get();
    }

    /** Enters the phone from its preview; the system then creates the video surface. */
    private YunPhoneActivity enter(JsonObject phone) {
        PreViewActivity preview = preview(phone);
        preview.onViewClicked(preview.findViewById(R.id.into_device));
        // The control screen gets exactly the intent the preview started, so its extras come from
        // the enter path under test.
        control = Robolectric.buildActivity(YunPhoneActivity.class, TestSession.started(YunPhoneActivity.class)).setup();
        YunPhoneActivity screen = control.get();
        SurfaceHolder holder = screen.videoView.getHolder();
        // Robolectric creates no real surface, so every registered callback receives created and
        // then changed at 720x1280, the size the touch mapping below relies on.
        for (SurfaceHolder.Callback callback : shadowOf(screen.videoView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 720, 1280);
        }
        return screen;
    }

    private static void confirm(FragmentActivity screen) {
        // The SelectDialog is tagged with the screen's simple class name, and btn_right is its
        // confirm button.
        Idle.forMillis(600); // the dialog's click throttle
        SelectDialog dialog = (SelectDialog) screen.getSupportFragmentManager().findFragmentByTag(screen.getClass().getSimpleName());
        dialog.getView().findViewById(R.id.btn_right).performClick();
    }

    /** Opens the control screen's left panel (the manage button). */
    private static NewPhoneLeftDialog panel(YunPhoneActivity screen) {
        Idle.forMillis(600); // the panel's click throttle
        // Clicking manage adds the panel as a fragment; the short wait lets it commit before the
        // lookup by tag.
        screen.onViewClicked(screen.manage);
        Idle.forMillis(100);
        return (NewPhoneLeftDialog) screen.getSupportFragmentManager().findFragmentByTag("fragment_left_dialog");
    }

    /** The device (or the SDK's idle timer) reports an event from its own thread, as the library does. */
    private static void fromDevice(int type, int value) throws InterruptedException {
        // join returns only after JniCallNotify has run on the other thread, so the screen must
        // pass the event to the main thread itself.
        Thread thread = new Thread(() -> JniCallBack.JniCallNotify(type, value));
        thread.start();
        thread.join();
    }

    private static List<String> input() {
        List<String> out = new ArrayList<>();
        for (String call : ShadowBrireRiaSdkApi.calls()) {
            // Keeps only input calls, dropping preview, start, adb and quality calls, so the list
            // shows order alone.
            if (call.matches("(touch|move|key|text) .*")) out.add(call);
        }
        return out;
    }

    @Test
    public void previewShowsThePhoneAndPollsItsPicture() {
        JsonObject phone = user.phones.get(0);
        PreViewActivity preview = preview(phone);
        assertEquals("Phone 1", preview.deviceName.getText().toString());
        // The label is "Device ID " followed by the integer deviceId.
        assertEquals("Device ID " + phone.get("deviceId").getAsInt(), preview.deviceId.getText().toString());
        assertTrue(preview.time.getText().toString().startsWith(preview.getString(R.string.device_time_end)));

        // the poll reads the phone from the server, then asks the device for its picture
        phone.addProperty("publicIp", "10.0.9.9");
        assertTrue(Idle.until(() -> ShadowBrireRiaSdkApi.calls().contains("previewex [10.0.9.9] [5001]"), 5000));
        // refresh_group is expected to hide once a picture arrives.
        assertTrue(Idle.until(() -> preview.refresh_group.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void restartAndResetChangeThePhonesStatusOnTheServer() {
        PreViewActivity preview = preview(user.phones.get(0));
        preview.onViewClicked(preview.findViewById(R.id.restart));
        // Restart needs the confirm dialog; afterwards the server shows status 4 and the preview
        // finishes.
        confirm(preview);
        assertTrue(Idle.until(() -> user.phones.get(0).get("deviceStatus").getAsInt() == 4, 5000));
        assertTrue(Idle.until(preview::isFinishing, 5000));

        PreViewActivity second = preview(user.phones.get(1));
        second.onViewClicked(second.findViewById(R.id.reset));
        // A confirm within the 5 s countdown does nothing, so the seeded status 2 is still there
        // after 300 ms.
        confirm(second); // refused during the 5 s countdown
        Idle.forMillis(300);
        assertEquals(2, user.phones.get(1).get("deviceStatus").getAsInt());
        // Moving the looper 6 s on passes the countdown, so the second confirm goes through and
        // the status becomes 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        confirm(second);
        assertTrue(Idle.until(() -> user.phones.get(1).get("deviceStatus").getAsInt() == 3, 5000));
    }

    @Test
    public void aRemarkIsCutAtSixteenCharactersAndSaved() {
        JsonObject phone = user.phones.get(0);
        PreViewActivity preview = preview(phone);
        preview.onViewClicked(preview.findViewById(R.id.change_name));
        CustomEditTextDialog dialog = (CustomEditTextDialog) ShadowDialog.getLatestDialog();
        // The 19-character input is cut to 16: "Office" (6), a space (7), "phone" (12), a space
        // (13) and "202" (16), and a limit toast is shown.
        dialog.editText.setText("Office phone 2026 B");
        assertEquals("Office phone 202", dialog.editText.getText().toString());
        assertEquals(preview.getString(R.string.input_number_limit), ShadowToast.getTextOfLatestToast());

        dialog.btnSure.performClick();
        // Confirming saves the cut text as the phone's note on the server and as the shown name.
        assertTrue(Idle.until(() -> "Office phone 202".equals(phone.get("note").getAsString()), 5000));
        assertEquals("Office phone 202", preview.deviceName.getText().toString());
    }

    @Test
    public void enteringStartsTheClientAndTheFirstFrameHidesTheLoadingView() {
        JsonObject phone = user.phones.get(0);
        phone.addProperty("ipVipType", 1);
        YunPhoneActivity screen = enter(phone);
        // The start call carries uid, IP, port 5000 and a final 1; after a high-quality choice the
        // final value becomes 2.
        assertTrue(ShadowBrireRiaSdkApi.calls().contains("start " + user.uid + " 10.0.0.11 5000 1"));
        // The loading view hides only after the first frame, which is why this waits.
        assertTrue(Idle.until(() -> screen.loadingStatus.getVisibility() == View.GONE, 5000));
        // adb: the app's language on opening, then (an IP-proxy phone) the IP app once connected
        List<String> adb = new ArrayList<>();
        for (String call : ShadowBrireRiaSdkApi.calls()) if (call.startsWith("adb ")) adb.add(call);
        // Both adb commands go to port 5001; the locale is set first, and for ipVipType 1 the IP
        // app is then started with the uid and deviceId.
        assertEquals("adb 10.0.0.11:5001 setprop persist.sys.locale en-US", adb.get(0));
        assertEquals("adb 10.0.0.11:5001 am start -n com.wanchen.leidianip/com.wanchen.ipproxy.ui.splash.SplashActivity --es uid "
                + user.uid + " --es deviceId " + phone.get("deviceId").getAsInt() + " --es isAutoConnect true", adb.get(1));
    }

    @Test
    public void aTouchAndAKeyReachThePhoneInOrder() {
        YunPhoneActivity screen = enter(user.phones.get(0));
        long now = SystemClock.uptimeMillis();
        // Touching at (180, 320) on the 720x1280 surface maps to 180/720 = 0.25 and 320/1280 =
        // 0.25, the values in the move call.
        screen.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 180, 320, 0));
        screen.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 180, 320, 0));
        screen.onViewClicked(screen.home);
        // The expected order is down, then move, then up, then the home key, so events must reach
        // the SDK in the order they were dispatched.
        assertEquals(List.of("touch 330 1", "move 0:0.25,0.25", "touch 330 0", "key 172"), input());
    }

    @Test
    public void aTabKeyReachesThePhoneOnce() {
        YunPhoneActivity screen = enter(user.phones.get(0));
        // A down and an up must produce a single keyevent call with Android's KEYCODE_TAB value,
        // 61.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_TAB));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_TAB));
        List<String> keys = new ArrayList<>();
        for (String call : ShadowBrireRiaSdkApi.calls()) if (call.startsWith("keyevent ")) keys.add(call);
        assertEquals(List.of("keyevent 61"), keys);
    }

    @Test
    public void aQualityChoiceIsKeptForThatPhone() {
        JsonObject phone = user.phones.get(0);
        YunPhoneActivity screen = enter(phone);
        // The panel's mode button opens a popup, and tv_high sends quality 2 to the SDK at once.
        panel(screen).getDialog().findViewById(R.id.mode).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_high).performClick();
        assertTrue(ShadowBrireRiaSdkApi.calls().contains("quality 2"));

        screen.finish();
        // Entering the same phone again starts it with quality 2, so the choice is stored per
        // phone.
        enter(phone);
        assertTrue(ShadowBrireRiaSdkApi.calls().contains("start " + user.uid + " 10.0.0.11 5000 2"));
    }

    @Test
    public void replacingThePhoneSwapsItOnTheServerAndTellsTheList() {
        JsonObject old = user.phones.get(0);
        List<Object> seen = new ArrayList<>();
        // Collects every value posted with code 11 while the replacement runs.
        Disposable events = EventBus.subscriberForCode(11).onNext(seen::add).subscribe();
        PreViewActivity preview = preview(old);
        preview.onViewClicked(preview.findViewById(R.id.replace_device));
        // Moving the looper 6 s on passes the 5 s countdown, so the confirm is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the 5 s confirm countdown
        confirm(preview);
        assertTrue(Idle.until(preview::isFinishing, 5000));
        events.dispose();
        // The server gives the user's first phone a new deviceId, and the list is told once, with
        // value 1.
        assertNotEquals(old.get("deviceId"), user.phones.get(0).get("deviceId"));
        assertEquals(List.of(1), seen);
    }

    @Test
    public void aScreenshotIsSavedToTheGallery() throws Exception {
        // The gallery write needs storage permission; the permission is granted before the click.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int id = user.phones.get(0).get("deviceId").getAsInt();
        PreViewActivity preview = preview(user.phones.get(0));
        preview.onViewClicked(preview.findViewById(R.id.screenshot));
        // the toast names the saved picture: Pictures/<device id>_<yyyyMMddHHmmss>.png
        assertTrue(Idle.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("Pictures/" + id + "_\\d{14}\\.png"), 5000));
        Uri gallery = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor row = app.getContentResolver().query(gallery, new String[]{"_id", "_display_name"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            // substring(9) drops the 9 characters of "Pictures/", leaving the display name stored
            // in MediaStore.
            assertEquals(ShadowToast.getTextOfLatestToast().substring(9), row.getString(1));
            InputStream png = app.getContentResolver().openInputStream(ContentUris.withAppendedId(gallery, row.getLong(0)));
            // The decoded picture is 100 px wide, the size of the device's capture.
            assertEquals(100, BitmapFactory.decodeStream(png).getWidth()); // the device's capture at 100 wide
        }
    }

    @Test
    public void renewOpensTheRenewScreenForThisPhone() {
        JsonObject phone = user.phones.get(0);
        PreViewActivity preview = preview(phone);
        preview.onViewClicked(preview.findViewById(R.id.renew));
        Intent intent = TestSession.started(RenewActivity.class);
        // Like the Home buy button, renew passes the deviceId as the ids string together with the
        // alias.
        assertEquals(phone.get("deviceId").getAsString(), intent.getStringExtra("ids"));
        assertEquals("Phone 1", intent.getStringExtra("alias"));
    }

    @Test
    public void theClipboardIsSharedBothWays() {
        enter(user.phones.get(0));
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // A local clipboard change is expected to reach the SDK as a clip call at once.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "from the app"));
        assertTrue(ShadowBrireRiaSdkApi.calls().contains("clip from the app"));
        // Clip data from the phone is written to the local clipboard.
        JniCallBack.JniCallClipData("from the phone");
        assertEquals("from the phone", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aLostConnectionUploadsTheSdkLogAndTheDialogCloses() throws Exception {
        YunPhoneActivity screen = enter(user.phones.get(0));
        // Waits for the first frame so the disconnect arrives on a running session.
        Idle.until(() -> screen.loadingStatus.getVisibility() == View.GONE, 5000);
        fromDevice(BrireRiaRenderView.Callback.NetWorkDisconnect, -1);
        // The disconnect event uploads sdk.log under the client-log/ key, which appears as %2F in
        // the request.
        assertTrue(Idle.until(() -> server.requests().contains("PUT client-log-bucket/client-log%2Fsdk.log"), 10000));
        confirm(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anIdlePhoneClosesAfterTheTenSecondCountdown() throws Exception {
        YunPhoneActivity screen = enter(user.phones.get(0));
        // TimeoutNoperated with 180000 is expected to show the SelectDialog tagged with the
        // screen's class name.
        fromDevice(BrireRiaRenderView.Callback.TimeoutNoperated, 180000);
        Idle.forMillis(100);
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("YunPhoneActivity") instanceof SelectDialog);
        // 11 s is past the 10 s countdown, so the screen finishes without a confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theLeftPanelOpensAnotherPhone() {
        JsonObject other = user.phones.get(1);
        YunPhoneActivity screen = enter(user.phones.get(0));
        RecyclerView list = panel(screen).recyclerView;
        // With the two seeded phones the panel lists only the other one, so 1 row.
        assertTrue(Idle.until(() -> list.getAdapter().getItemCount() == 1, 5000));
        TestSession.tapRow(list, 0);
        assertTrue(screen.isFinishing());
        control.pause().stop().destroy();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The next intent carries the other phone's deviceId and its IP, 10.0.0.12.
        assertEquals(other.get("deviceId").getAsInt(), next.getIntExtra("deviceId", 0));
        assertEquals("10.0.0.12", next.getStringExtra("ip"));
    }

    @Test
    public void theLeftPanelHidesTheKeysAndExits() {
        YunPhoneActivity screen = enter(user.phones.get(0));
        NewPhoneLeftDialog panel = panel(screen);
        // The keyboard toggle hides the bottom keys and stores "1" under yun_phone_bottom_view
        // (the default is "0").
        panel.getDialog().findViewById(R.id.keyboard).performClick();
        assertEquals(View.GONE, screen.bottomView.getVisibility());
        assertEquals("1", KeyValueStore.getInstance().getString("yun_phone_bottom_view", "0"));
        panel.getDialog().findViewById(R.id.exit).performClick();
        assertTrue(screen.isFinishing());
        control.pause().stop().destroy();
        // Exit finishes the screen and starts no other activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aDraggedManageButtonSnapsToTheEdgeAndOpensNoPanel() {
        YunPhoneActivity screen = enter(user.phones.get(0));
        Idle.forMillis(600); // the panel's click throttle
        long down = SystemClock.uptimeMillis(), at = down;
        // The x values 10, 40, 41, 41 give a 30 px drag; each event is stamped 50 ms after the one
        // before.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40}, {MotionEvent.ACTION_MOVE, 41},
                {MotionEvent.ACTION_UP, 41}}; // a 30 px drag that ends in a 1 px move
        for (int[] move : moves) {
            screen.manage.dispatchTouchEvent(MotionEvent.obtain(down, at += 50, move[0], move[1], 10, 0));
        }
        // Advancing time lets the snap animation run until the button rests at x 0, and the drag
        // opens no panel.
        assertTrue(Idle.advancing(() -> screen.manage.getX() == 0));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("fragment_left_dialog"));
    }

    @Test
    public void restartFromTheControlScreen() {
        JsonObject phone = user.phones.get(0);
        YunPhoneActivity screen = enter(phone);
        // Restart from the panel uses the same confirm dialog; the server shows status 4, the
        // screen finishes, and the restarting toast is the last one shown.
        panel(screen).getDialog().findViewById(R.id.restart).performClick();
        confirm(screen);
        assertTrue(Idle.until(() -> phone.get("deviceStatus").getAsInt() == 4, 5000));
        assertTrue(Idle.until(screen::isFinishing, 5000));
        assertEquals(screen.getString(R.string.restarting), ShadowToast.getTextOfLatestToast());
    }
}
