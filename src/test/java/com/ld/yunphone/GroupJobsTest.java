package com.ld.yunphone;

import static com.brireria.cloudphonenet.TestSession.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brireria.cloudphonenet.Idle;
import com.brireria.cloudphonenet.TestSession;
import com.google.gson.JsonObject;
import com.ld.common.bean.PhoneRsp;
import com.ld.yunphone.activity.AddDeviceActivity;
import com.ld.yunphone.activity.BathPhoneActivity;
import com.ld.yunphone.activity.ChangeGroupActivity;
import com.ld.yunphone.activity.MultiOperationActivity;
import com.ld.yunphone.activity.NewYunGroupActivity;
import com.ld.yunphone.adapter.AddDeviceAdapter;
import com.ld.yunphone.view.CustomEditTextDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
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

import app.device.util.ActivityNavigator;
import app.event.EventBus;
import cloudphone.stub.StandInServer;
import cloudphone.stub.State;
import io.reactivex.disposables.CompositeDisposable;

/** A new group, phones added to a group, a phone moved to another group, and the batch factory reset. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {
    private StandInServer server;
    private State.User user;
    private Application app;
    /** The screen the group and batch screens are opened from (Home's activity in the app). */
    private Activity host;
    /**
     * Holds every EventBus subscription a test makes; cleared after each test so collectors stop
     * receiving events in later tests.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Before
    public void setUp() {
        server = TestSession.server();
        user = TestSession.signIn();
        app = RuntimeEnvironment.getApplication();
        // A plain activity is enough as the launcher; only the intents it starts are read.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        subscriptions.clear();
    }

    private List<Object> events(int code) {
        List<Object> seen = new ArrayList<>();
        // From now on, each event posted under the code is appended in order; the list fills
        // asynchronously, so tests poll it.
        subscriptions.add(EventBus.subscriberForCode(code).onNext(seen::add).subscribe());
        return seen;
    }

    /** A group of the user's, kept by the server. */
    private int group(String name) {
        JsonObject group = new JsonObject();
        // The id comes from the server state's nextId counter.
        group.addProperty("id", server.state().nextId());
        group.addProperty("groupName", name);
        group.addProperty("uid", user.uid);
        // Adding it to user.groups is all the server needs; no request is made.
        user.groups.add(group);
        return group.get("id").getAsInt();
    }

    private <T extends Activity> T start(Class<T> type) {
        // Builds whatever the host started last, so the matching navigator call must come first.
        return Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static View withText(View view, String text) {
        // Depth-first search returning the first TextView whose text equals the given one, or null
        // when none does.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The right button of the confirm dialog the screen shows; a tap 500 ms after the last one, as a user's. */
    private static View confirmButton(Activity screen) {
        // Waits 50 ms beyond the debounce window, or the tap would be dropped.
        Idle.forMillis(550);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) screen)
                .getSupportFragmentManager().findFragmentByTag(screen.getClass().getSimpleName());
        return dialog.requireView().findViewById(R.id.btn_right);
    }

    /** A pull-to-refresh of the list: the header opens and the list reloads; true once the header has closed again. */
    private boolean pulled(SmartRefreshLayout refresh) {
        // Counting requests before autoRefresh lets the first wait prove that a reload was sent;
        // the second wait is returned rather than asserted, so callers assert it.
        int before = server.requests().size();
        refresh.autoRefresh();
        assertTrue(Idle.advancing(() -> server.requests().size() > before));
        return Idle.advancing(() -> refresh.getState() == RefreshState.None);
    }

    /** The group screen as Home's menu opens it (Home's selected group id as text), its "new group" dialog open. */
    private CustomEditTextDialog newGroupDialog(NewYunGroupActivity[] screen) {
        // Passes "-1" as Home's selected group id.
        ActivityNavigator.startNewYunGroup(host, "-1");
        screen[0] = start(NewYunGroupActivity.class);
        // Waits until the group list request has gone out before opening the new-group dialog.
        assertTrue(Idle.until(() -> server.requests().stream().anyMatch(r -> r.contains("group/list")), 5000));
        // The top bar's button is found by its label.
        withText(screen[0].topBar, screen[0].getString(R.string.new_group)).performClick();
        return (CustomEditTextDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewGroupAppearsInTheList() {
        // The one-element array lets the helper hand back the built screen as well as the dialog.
        NewYunGroupActivity[] screen = new NewYunGroupActivity[1];
        CustomEditTextDialog dialog = newGroupDialog(screen);
        dialog.editText.setText("Work");
        dialog.btnSure.performClick();

        assertTrue(Idle.until(() -> screen[0].groupAdapter.getData().size() == 1, 5000));
        // The new group must appear in the list and be stored on the server under the typed name.
        assertEquals("Work", screen[0].groupAdapter.getData().get(0).getGroupName());
        assertEquals("Work", user.groups.get(0).get("groupName").getAsString());
    }

    @Test
    public void anEmptyGroupNameIsRefused() {
        CustomEditTextDialog dialog = newGroupDialog(new NewYunGroupActivity[1]);
        dialog.btnSure.performClick();
        // Confirming with no text must show the toast_input_name toast, keep the dialog open and
        // send no group/save request.
        Idle.forMillis(200);

        assertEquals(app.getString(R.string.toast_input_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("group/save")));
        assertTrue(user.groups.isEmpty());
    }

    @Test
    public void theGroupScreenKeepsHomesGroupWhileItExists() {
        // Events under code 11 are collected as refreshes; none may arrive while Home's selected
        // group still exists.
        List<Object> refreshes = events(11);
        ActivityNavigator.startNewYunGroup(host, String.valueOf(group("Work")));
        NewYunGroupActivity screen = start(NewYunGroupActivity.class);

        assertTrue(Idle.until(() -> screen.groupAdapter.getData().size() == 1, 5000));
        assertTrue(refreshes.isEmpty());
    }

    @Test
    public void removingTheLastGroupElsewhereEmptiesTheListOnAPull() {
        ActivityNavigator.startNewYunGroup(host, String.valueOf(group("Work")));
        NewYunGroupActivity screen = start(NewYunGroupActivity.class);
        assertTrue(Idle.until(() -> screen.groupAdapter.getData().size() == 1, 5000));
        // Removes the group on the server only; the screen keeps listing it until the pull.
        user.groups.clear();

        assertTrue(pulled(screen.refresh));
        assertTrue(screen.groupAdapter.getData().isEmpty());
        // With no data the adapter still counts one item, its empty view.
        assertEquals(1, screen.rcyGroup.getAdapter().getItemCount()); // the empty view
    }

    @Test
    public void aPulledGroupListStopsRefreshing() {
        group("Work");
        ActivityNavigator.startChangeGroup(host, user.phones.get(0).get("deviceId").getAsString());
        ChangeGroupActivity change = start(ChangeGroupActivity.class);
        // The screen lists the one group; the pull must still end with the header closed.
        assertTrue(Idle.until(() -> change.rcyChange.getAdapter().getItemCount() == 1, 5000));
        assertTrue(pulled(change.refresh));
    }

    @Test
    public void aFailedPullStillClosesTheHeaderOfTheGroupAndItsPicker() {
        ActivityNavigator.startBathPhone(host, group("Work"), "Work");
        BathPhoneActivity bath = start(BathPhoneActivity.class);
        bath.add.performClick();
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class,
                shadowOf(bath).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(Idle.until(() -> ((AddDeviceAdapter) add.rcyAdd.getAdapter()).getData().size() == 2, 5000));
        server.reset(); // the server no longer knows the session, so the reloads are refused

        assertTrue(pulled(add.refresh));
        // Both reloads are refused, and each header must still return to None.
        assertTrue(pulled(bath.refresh));
    }

    @Test
    public void skipTypeOneHandsTheChosenPhonesBack() {
        // skip_key_type 1 opens the picker in the mode that hands the selection back as its
        // result.
        Intent pick = new Intent(app, AddDeviceActivity.class).putExtra("skip_key_type", 1);
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, pick).setup().get();
        assertTrue(Idle.until(() -> ((AddDeviceAdapter) add.rcyAdd.getAdapter()).getData().size() == 2, 5000));
        // Row 1 is the user's second phone, and the result carries it alone.
        tapRow(add.rcyAdd, 1);
        add.add.performClick();
        Idle.forMillis(100); // lets the click's debounce go, or the next test's first bound click is lost

        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        ArrayList<PhoneRsp.RecordsBean> chosen = shadowOf(add).getResultIntent().getParcelableArrayListExtra("yunList");
        assertEquals(1, chosen.size());
        // The parceled bean's deviceId must equal the server's id for that phone.
        assertEquals(user.phones.get(1).get("deviceId").getAsInt(), chosen.get(0).deviceId);
    }

    @Test
    public void addingTwoPhonesPutsThemInTheGroup() {
        int work = group("Work");
        // Events under code 17 are collected; the test waits for the first one before reading the
        // server.
        List<Object> changed = events(17);
        ActivityNavigator.startBathPhone(host, work, "Work");
        BathPhoneActivity bath = start(BathPhoneActivity.class);
        bath.add.performClick();
        Intent pick = shadowOf(bath).getNextStartedActivityForResult().intent;
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, pick).setup().get();
        assertTrue(Idle.until(() -> ((AddDeviceAdapter) add.rcyAdd.getAdapter()).getData().size() == 2, 5000));
        tapRow(add.rcyAdd, 0);
        tapRow(add.rcyAdd, 1);
        add.add.performClick();

        assertTrue(add.isFinishing());
        // Hands the picker's result back to the batch screen, which then sends the add request.
        shadowOf(bath).receiveResult(pick, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertTrue(Idle.until(() -> !changed.isEmpty(), 5000));
        for (JsonObject phone : user.phones) assertEquals(work, phone.get("groupId").getAsInt());
        // The first group the server lists for the user now counts two devices.
        assertEquals(2, server.state().groupsOf(user, "").get(0).getAsJsonObject().get("deviceNum").getAsInt());
    }

    @Test
    public void movingAPhoneChangesItsGroup() {
        JsonObject phone = user.phones.get(0);
        // The phone starts in Home so the move shows; tapping row 1 below picks Work.
        phone.addProperty("groupId", group("Home"));
        int work = group("Work");
        List<Object> moved = events(10);
        ActivityNavigator.startChangeGroup(host, phone.get("deviceId").getAsString());
        ChangeGroupActivity change = start(ChangeGroupActivity.class);
        assertTrue(Idle.until(() -> change.rcyChange.getAdapter().getItemCount() == 2, 5000));
        tapRow(change.rcyChange, 1);
        // Tapping a row only selects the group; the move is sent after the confirm dialog's right
        // button.
        confirmButton(change).performClick();

        assertTrue(Idle.until(change::isFinishing, 5000));
        assertEquals(work, phone.get("groupId").getAsInt());
        // Exactly one code 10 event arrives, and the other phone keeps groupId -1, so only the
        // chosen phone moved.
        assertEquals(1, moved.size());
        assertEquals(-1, user.phones.get(1).get("groupId").getAsInt());
    }

    @Test
    public void aBatchResetReportsAResetAndChangesTheSelectedPhonesOnly() {
        // Every phone starts at deviceStatus 2, so a change to 3 shows which one was reset.
        for (JsonObject phone : user.phones) phone.addProperty("deviceStatus", 2);
        List<Object> resets = events(31);
        List<Object> restarts = events(30);
        ActivityNavigator.startMultiOperation(host);
        MultiOperationActivity multi = start(MultiOperationActivity.class);
        assertTrue(Idle.until(() -> multi.phoneAdapter.getData().size() == 2, 5000));
        tapRow(multi.mRecyclerView, 0);
        TextView timeLeft = multi.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.time);
        // The row's time label shows the phone's remaining time in days.
        assertEquals("Time left:30d", timeLeft.getText().toString().trim());
        multi.bt_reset.performClick();

        View confirm = confirmButton(multi);
        // This first confirm tap only starts the wait, and nothing is sent within 200 ms.
        confirm.performClick();
        Idle.forMillis(200);
        assertFalse("the reset waits 5 s for its confirm", server.requests().stream().anyMatch(r -> r.contains("device/reset")));
        // Advancing the main looper past 5 s ends the wait, so the same button's second tap sends
        // the reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5200));
        confirm.performClick();

        assertTrue(Idle.until(() -> !resets.isEmpty(), 5000));
        // The reset event carries the reset phone's deviceId as a string, and no restart event may
        // come with it.
        assertEquals(user.phones.get(0).get("deviceId").getAsString(), resets.get(0));
        assertTrue(restarts.isEmpty());
        // Only the selected phone moves to 3; the other stays at 2.
        assertEquals(3, user.phones.get(0).get("deviceStatus").getAsInt());
        assertEquals(2, user.phones.get(1).get("deviceStatus").getAsInt());
        assertTrue(multi.isFinishing());
    }
}
