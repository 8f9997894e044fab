package com.ld.yunphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.Idle;
import com.brireria.cloudphonenet.TestSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ld.pay.activity.BuyDeviceActivity;
import com.ld.yunphone.activity.NewbieOfferActivity;
import com.ld.yunphone.activity.RenewActivity;
import com.ld.yunphone.activity.SelectDeviceRenewActivity;
import com.ld.yunphone.activity.YunPhonePayActivity;
import com.ld.yunphone.adapter.YunPhonePayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloudphone.stub.StandInServer;
import cloudphone.stub.State;

/** Buying phones, newbie offers, choosing and renewing phones, the order screen, the recharge sheet, the arrival reminder. */
@RunWith(RobolectricTestRunner.class)
public class BuyJobsTest {
    /**
     * Compared as a class-name string with the component of the intent each pay screen starts.
     */
    private static final String ORDER = "com.ld.pay.activity.BuyDeviceActivity";

    private StandInServer server;
    private State.User user;
    private Application app;

    @Before
    public void setUp() {
        server = TestSession.server();
        user = TestSession.signIn();
        app = RuntimeEnvironment.getApplication();
        // Drops intents left over from earlier tests, so getNextStartedActivity returns only what
        // this test started.
        shadowOf(app).clearNextStartedActivities();
    }

    /** The pay screen with its first package list (SVIP) and the balance loaded. */
    private YunPhonePayActivity payScreen() {
        YunPhonePayActivity pay = Robolectric.buildActivity(YunPhonePayActivity.class).setup().get();
        // Polls for up to 5000 ms until the package list has entries and the loaded balance equals
        // the server's.
        assertTrue(Idle.until(() -> pay.rcyMeal.getAdapter().getItemCount() > 0
                && pay.getViewModel().getBalance() == user.balance, 5000));
        return pay;
    }

    /** Pays the order the last screen opened. */
    private Intent payOrder() {
        // Takes the intent the pay screen started; checking its target catches a click that opened
        // some other screen.
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(ORDER, order.getComponent().getClassName());
        BuyDeviceActivity screen = Robolectric.buildActivity(BuyDeviceActivity.class, order).setup().get();
        screen.getBinding().payButton.performClick();
        // The order screen finishing is the sign that the server accepted the payment.
        assertTrue(Idle.until(screen::isFinishing, 5000));
        return order;
    }

    @Test
    public void buyingTwoPhonesAddsThemAndLowersTheBalance() {
        YunPhonePayActivity pay = payScreen();
        // btn_add raises the count from 1 to 2, seen below as the num extra.
        pay.adderView.findViewById(R.id.btn_add).performClick();
        pay.pay.performClick();

        Intent order = payOrder();
        assertEquals(2, order.getIntExtra("num", 0));
        // The user starts with two phones and the purchase appends two with cardType 1; at 2990
        // each, the balance drops from 50000 to 44020.
        assertEquals(4, user.phones.size());
        assertEquals(1, user.phones.get(3).get("cardType").getAsInt());
        assertEquals(50000 - 2 * 2990, user.balance);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void tooLittleBalanceOpensTheRechargeSheet() {
        // 100 is below the package price, so pay must show the recharge sheet, start no order
        // screen and charge nothing.
        user.balance = 100;
        YunPhonePayActivity pay = payScreen();
        pay.pay.performClick();

        assertTrue(Idle.until(() -> pay.getSupportFragmentManager().findFragmentByTag("recharge") != null, 5000));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(100, user.balance);
    }

    @Test
    public void renewingAChosenPhoneExtendsItsExpiry() {
        JsonObject phone = user.phones.get(0);
        SelectDeviceRenewActivity select = Robolectric.buildActivity(SelectDeviceRenewActivity.class).setup().get();
        // The default renew list holds one phone, the one renewed below.
        assertTrue(Idle.until(() -> ((BaseQuickAdapter<?, ?>) select.rcyDefault.getAdapter()).getData().size() == 1, 5000));
        TestSession.tapRow(select.rcyDefault, 0);
        select.findViewById(R.id.sure).performClick();
        // Built from the intent the select screen started, which carries the chosen phone.
        RenewActivity renew = Robolectric.buildActivity(RenewActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        assertTrue(Idle.until(() -> renew.rcyMeal.getAdapter().getItemCount() > 0
                && renew.getViewModel().getBalance() == 50000, 5000));
        renew.pay.performClick();

        Intent order = payOrder();
        // deviceIds holds just the chosen phone's id; the server moves that phone's endTime
        // forward and charges 1990.
        assertEquals(phone.get("deviceId").getAsString(), order.getStringExtra("deviceIds"));
        assertEquals("2027-02-14 00:00:00", phone.get("endTime").getAsString());
        assertEquals(50000 - 1990, user.balance);
        assertTrue(renew.isFinishing() && select.isFinishing());
    }

    @Test
    public void newbieOfferIsBoughtOnceThroughTheOrderScreen() {
        NewbieOfferActivity offers = Robolectric.buildActivity(NewbieOfferActivity.class).setup().get();
        RecyclerView list = offers.getBinding().rcyGame;
        // Four offers are listed; row 3 is the one tapped, with priceId 302.
        assertTrue(Idle.until(() -> list.getAdapter().getItemCount() == 4
                && offers.getViewModel().getBalance() == 50000, 5000));
        TestSession.tapRow(list, 3);
        offers.getBinding().pay.performClick();

        Intent order = payOrder();
        assertEquals("302", order.getStringExtra("priceId"));
        // The new phone lands at index 2, after the user's two, with cardType 3, and costs 99.
        assertEquals(3, user.phones.get(2).get("cardType").getAsInt());
        assertEquals(50000 - 99, user.balance);
        assertTrue(offers.isFinishing());
    }

    /** A type tab tapped as a finger does: the screens reload only on a pressed tab. */
    private static void press(View tab) {
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 5 px inside the tab, 50 ms apart, make the tab
        // pressed, which performClick alone would not.
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Idle.forMillis(100); // the click runs from the main looper
    }

    @Test
    public void theServerLabelGoesForATypeWithoutOne() {
        YunPhonePayActivity pay = payScreen();
        assertEquals(View.VISIBLE, pay.tvServerLocation.getVisibility());
        press(pay.rg_type.getChildAt(1)); // QVIP
        assertEquals(View.GONE, pay.tvServerLocation.getVisibility());
    }

    @Test
    public void aRefusedReloadOfAnotherTypeLeavesNothingToRenew() {
        SelectDeviceRenewActivity select = Robolectric.buildActivity(SelectDeviceRenewActivity.class).setup().get();
        BaseQuickAdapter<?, ?> devices = (BaseQuickAdapter<?, ?>) select.rcyDefault.getAdapter();
        assertTrue(Idle.until(() -> devices.getData().size() == 1, 5000));
        server.reset(); // the server no longer knows the session, so the reload is refused
        press(select.rg_renew.getChildAt(1)); // QVIP
        // The refused reload must clear the previous type's devices rather than leave them listed.
        assertTrue(Idle.until(() -> devices.getData().isEmpty(), 5000));
    }

    private static DialogFragment reminder(YunPhonePayActivity pay) {
        // The reminder dialog is shown under the activity's simple class name as its tag.
        return (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("YunPhonePayActivity");
    }

    @Test
    public void soldOutOffersTheArrivalReminder() {
        YunPhonePayActivity pay = payScreen();
        press(pay.rg_type.getChildAt(4)); // KVIP: its package has stock 0
        // Package id 141 confirms that the KVIP list has replaced the SVIP one before paying.
        assertTrue(Idle.until(() -> ((YunPhonePayAdapter) pay.rcyMeal.getAdapter()).getData().get(0).getId() == 141, 5000));
        pay.pay.performClick();
        // The order screen still opens and finishes for the sold-out package; afterwards the pay
        // screen offers the reminder.
        payOrder();

        assertTrue(Idle.until(() -> reminder(pay) != null, 5000));
        DialogFragment offer = reminder(pay);
        // btn_right accepts the reminder; the wait then needs a second, different dialog instance,
        // the one shown after the reservation.
        offer.getView().findViewById(com.ld.common.R.id.btn_right).performClick();
        assertTrue(Idle.until(() -> reminder(pay) != null && reminder(pay) != offer, 5000));
        // The sixth seeded price entry records one reservation, and the user still has the two
        // starting phones, so nothing was bought.
        assertEquals(1, server.state().seed.getAsJsonArray("phonePrices").get(5).getAsJsonObject().get("reserved").getAsInt());
        assertEquals(2, user.phones.size());
    }
}
