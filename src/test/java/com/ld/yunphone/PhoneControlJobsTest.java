package com.ld.yunphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.brireria.cloudphonenet.Idle;
import com.brireria.cloudphonenet.TestSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.ui.SelectDialog;
import com.ld.yunphone.activity.PreViewActivity;
import com.ld.yunphone.activity.YunPhoneActivity;
import com.ld.yunphone.fragment.HomeFragment;
import com.ld.yunphone.view.CustomEditTextDialog;
import com.ld.yunphone.view.NewPhoneLeftDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cloudphone.stub.ShadowBrireRiaSdkApi;
import cloudphone.stub.StandInServer;
import cloudphone.stub.State;

/** E1, E1a, E1c, E1f, E2, E2a: the preview of one phone and its remote control through the core-client stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneControlJobsTest {
    private StandInServer server;
    private State.User user;
    private Application app;

    @Before
    public void setUp() {
        server = TestSession.server();
        user = TestSession.signIn();
        app = RuntimeEnvironment.getApplication();
    }

    private PreViewActivity preview(JsonObject phone) {
        HomeFragment.selectedRecord = new Gson().fromJson(phone, PhoneRsp.RecordsBean.class);
        return Robolectric.buildActivity(PreViewActivity.class).setup().get();
    }

    /** Enters the phone from its preview; the system then creates the video surface. */
    private YunPhoneActivity enter(JsonObject phone) {
        PreViewActivity preview = preview(phone);
        preview.onViewClicked(preview.findViewById(R.id.into_device));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(YunPhoneActivity.class.getName(), intent.getComponent().getClassName());
        YunPhoneActivity screen = Robolectric.buildActivity(YunPhoneActivity.class, intent).setup().get();
        SurfaceHolder holder = screen.videoView.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(screen.videoView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 720, 1280);
        }
        return screen;
    }

    private void confirm(PreViewActivity preview) {
        Idle.forMillis(600); // the dialog's click throttle
        SelectDialog dialog = (SelectDialog) preview.getSupportFragmentManager().findFragmentByTag("PreViewActivity");
        dialog.getView().findViewById(R.id.btn_right).performClick();
    }

    private static List<String> input() {
        List<String> out = new ArrayList<>();
        for (String call : ShadowBrireRiaSdkApi.calls()) {
            if (call.matches("(touch|move|key|text) .*")) out.add(call);
        }
        return out;
    }

    @Test
    public void previewShowsThePhoneAndPollsItsPicture() {
        JsonObject phone = user.phones.get(0);
        PreViewActivity preview = preview(phone);
        assertEquals("Phone 1", preview.deviceName.getText().toString());
        assertEquals("Device ID " + phone.get("deviceId").getAsInt(), preview.deviceId.getText().toString());
        assertTrue(preview.time.getText().toString().startsWith(preview.getString(R.string.device_time_end)));

        // the poll reads the phone from the server, then asks the device for its picture
        phone.addProperty("publicIp", "10.0.9.9");
        assertTrue(Idle.until(() -> ShadowBrireRiaSdkApi.calls().contains("previewex [10.0.9.9] [5001]"), 5000));
        assertTrue(Idle.until(() -> preview.refresh_group.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void restartAndResetChangeThePhonesStatusOnTheServer() {
        PreViewActivity preview = preview(user.phones.get(0));
        preview.onViewClicked(preview.findViewById(R.id.restart));
        confirm(preview);
        assertTrue(Idle.until(() -> user.phones.get(0).get("deviceStatus").getAsInt() == 4, 5000));
        assertTrue(Idle.until(preview::isFinishing, 5000));

        PreViewActivity second = preview(user.phones.get(1));
        second.onViewClicked(second.findViewById(R.id.reset));
        confirm(second); // refused during the 5 s countdown
        Idle.forMillis(300);
        assertEquals(2, user.phones.get(1).get("deviceStatus").getAsInt());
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
        dialog.editText.setText("Office phone 2026 B");
        assertEquals("Office phone 202", dialog.editText.getText().toString());
        assertEquals(preview.getString(R.string.input_number_limit), ShadowToast.getTextOfLatestToast());

        dialog.btnSure.performClick();
        assertTrue(Idle.until(() -> "Office phone 202".equals(phone.get("note").getAsString()), 5000));
        assertEquals("Office phone 202", preview.deviceName.getText().toString());
    }

    @Test
    public void enteringStartsTheClientAndTheFirstFrameHidesTheLoadingView() {
        YunPhoneActivity screen = enter(user.phones.get(0));
        assertTrue(ShadowBrireRiaSdkApi.calls().contains("start " + user.uid + " 10.0.0.11 5000 1"));
        assertTrue(Idle.until(() -> screen.loadingStatus.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void aTouchAndAKeyReachThePhoneInOrder() {
        YunPhoneActivity screen = enter(user.phones.get(0));
        long now = SystemClock.uptimeMillis();
        screen.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 180, 320, 0));
        screen.videoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 180, 320, 0));
        screen.onViewClicked(screen.home);
        assertEquals(List.of("touch 330 1", "move 0:0.25,0.25", "touch 330 0", "key 172"), input());
    }

    @Test
    public void aQualityChoiceIsKeptForThatPhone() {
        JsonObject phone = user.phones.get(0);
        YunPhoneActivity screen = enter(phone);
        Idle.forMillis(600); // the panel's click throttle
        screen.onViewClicked(screen.manage);
        Idle.forMillis(100);
        NewPhoneLeftDialog panel = (NewPhoneLeftDialog) screen.getSupportFragmentManager().findFragmentByTag("fragment_left_dialog");
        panel.getDialog().findViewById(R.id.mode).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_high).performClick();
        assertTrue(ShadowBrireRiaSdkApi.calls().contains("quality 2"));

        screen.finish();
        enter(phone);
        assertTrue(ShadowBrireRiaSdkApi.calls().contains("start " + user.uid + " 10.0.0.11 5000 2"));
    }
}
