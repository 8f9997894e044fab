package com.ld.pay;

import static com.brireria.cloudphonenet.Idle.advancing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.brireria.cloudphonenet.Idle;
import com.brireria.cloudphonenet.TestSession;
import com.google.gson.JsonObject;
import com.ld.common.bean.ApiPayMoneyList;
import com.ld.common.bean.PayHistoryEntity;
import com.ld.common.local.DBHelper;
import com.ld.pay.activity.RechargeRecordActivity;
import com.ld.pay.activity.WalletActivity;
import com.ld.pay.adapter.WalletRechargeAdapter;
import com.ld.pay.dialog.RechargeBalanceDialog;
import com.ld.pay.util.GooglePayHelper;
import com.ld.pay.util.HandleHistoryPayHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import cloudphone.stub.StandInServer;
import cloudphone.stub.State;

/** The wallet, the recharge sheet, Google Play purchases kept in Room, recharge records. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Most assertions read this server's request log (entries such as "POST api/...") and its
     * state.
     */
    private StandInServer server;
    private State.User user;

    @Before
    public void setUp() {
        server = TestSession.server();
        // The signed-in user is the server's live record, so setting its balance or orders changes
        // what the app loads next.
        user = TestSession.signIn();
    }

    /** Room refuses the main thread; read it as the app does, off it. */
    private static <T> T off(Callable<T> work) {
        try {
            // get() blocks the test thread until the query finishes on a worker, so the caller
            // gets the result synchronously; any failure, Room's included, comes back wrapped in a
            // RuntimeException.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static PayHistoryEntity row(String token) {
        // Null means the app has deleted the pending-purchase row for this token, or never saved
        // it.
        return off(() -> DBHelper.getDatabase().getPayDao().findByToken(token));
    }

    private int requests(String path) {
        int n = 0;
        // Matches by prefix, so the given path also counts POSTs to longer paths that begin with
        // it.
        for (String r : server.requests()) if (r.startsWith("POST " + path)) n++;
        return n;
    }

    /** A purchase as Google Play hands it over (JSON + signature). */
    private static Purchase purchase(String token, String productId) throws Exception {
        // Only the token and product id vary between tests; the rest of the JSON and the signature
        // stay fixed.
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.brireria.cloudphonenet\",\"productId\":\""
                + productId + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"" + token
                + "\",\"quantity\":1,\"acknowledged\":false}", "c2lnbmF0dXJl");
    }

    private static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    }

    private WalletActivity openWallet() throws Exception {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // setup() runs create through resume; the wallet is used only once its package list, four
        // entries from the server, has loaded.
        assertTrue(advancing(() -> wallet.getBinding().recyclerView.getAdapter().getItemCount() == 4));
        return wallet;
    }

    @Test
    public void verifiedPurchaseIsSavedNotifiedConsumedAndItsRowDeleted() throws Exception {
        // 12300 shows as "123", so the label divides by 100; the diamonds_300 purchase adds 30000,
        // giving 42300 and "423".
        user.balance = 12300;
        WalletActivity wallet = openWallet();
        assertTrue(advancing(() -> "123".equals(wallet.getBinding().balanceTv.getText().toString())));
        GooglePayHelper helper = wallet.getViewModel().payHelper;
        String token = "paid-" + UUID.randomUUID();
        // Calling the billing callback directly takes the place of Play finishing the purchase
        // flow.
        helper.onPurchasesUpdated(ok(), Collections.singletonList(purchase(token, "diamonds_300")));
        // The first notify credits the balance, and the row is saved while the purchase is still
        // unconsumed.
        assertTrue(advancing(() -> requests("api/pay/google/notify") == 1 && row(token) != null));
        assertEquals("diamonds_300", row(token).getProductId());
        assertEquals(42300, user.balance);

        // Google Play consumes it and answers the app
        server.state().consumedPurchases.add(token);
        // Only once consumption is reported is the row deleted; the app notifies a second time,
        // and the balance must stay 42300, not be credited twice.
        helper.onConsumeResponse(ok(), token);
        assertTrue(advancing(() -> row(token) == null));
        assertEquals(2, requests("api/pay/google/notify"));
        assertEquals(42300, user.balance);
        assertTrue(advancing(() -> "423".equals(wallet.getBinding().balanceTv.getText().toString())));
        assertEquals(wallet.getString(R.string.pay_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedNotifyKeepsTheRowAndTheBalance() throws Exception {
        WalletActivity wallet = openWallet();
        String token = "refused-" + UUID.randomUUID();
        // The server refuses the notify for this product.
        wallet.getViewModel().payHelper.onPurchasesUpdated(ok(), Collections.singletonList(purchase(token, "diamonds_999")));
        assertTrue(advancing(() -> requests("api/pay/google/notify") == 1 && row(token) != null));
        // Waits a while longer, then checks that no second notify was sent and that the row
        // survives for later recovery.
        Idle.forMillis(300);
        assertNotNull(row(token));
        assertEquals(1, requests("api/pay/google/notify"));
        // 50000 is the signed-in user's starting balance, untouched because nothing was credited.
        assertEquals(50000, user.balance);
    }

    @Test
    public void rechargeSheetPreselectsTheFirstAmountCoveringTheShortfallAndStaysUnpaid() throws Exception {
        WalletActivity wallet = openWallet();
        // The two amounts set the shortfall; the sheet must preselect the first package that
        // covers it, here diamonds_300.
        RechargeBalanceDialog sheet = RechargeBalanceDialog.newInstance(5000f, 25000f, null);
        sheet.show(wallet.getSupportFragmentManager(), "recharge");
        // Runs the pending fragment transaction so the dialog and its views exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = sheet.getDialog().findViewById(R.id.recycleView);
        assertTrue(advancing(() -> list.getAdapter().getItemCount() == 4));
        ApiPayMoneyList selected = null;
        for (ApiPayMoneyList item : ((WalletRechargeAdapter) list.getAdapter()).getData()) {
            if (item.isSelect()) selected = item;
        }
        assertEquals("diamonds_300", selected.getProductId());

        // Paying buys diamonds and saves an order on the server first; the flow then stops at the
        // google_service toast, and the balance stays unchanged.
        sheet.getDialog().findViewById(R.id.tv_pay).performClick();
        assertTrue(advancing(() -> wallet.getString(R.string.google_service).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, requests("api/rest/diamond/buy"));
        assertEquals(1, requests("api/pay/save-order"));
        assertEquals("diamonds_300", user.diamondOrders.get(0).get("productId").getAsString());
        assertEquals(50000, user.balance);
    }

    @Test
    public void recordsLoadTheNextPageOnLoadMore() throws Exception {
        // Twenty paid orders: the first page shows 15, so load more must fetch the other 5 with a
        // second request.
        for (int i = 0; i < 20; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("id", String.valueOf(500 + i));
            order.addProperty("productId", "diamonds_100");
            order.addProperty("payAmount", 10000);
            order.addProperty("ctime", "2026-12-01 10:00:00");
            order.addProperty("paid", true);
            user.diamondOrders.add(order);
        }
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        RecyclerView list = records.getBinding().recyclerView;
        assertTrue(advancing(() -> list.getAdapter().getItemCount() == 15));
        // autoLoadMore triggers the same load-more path a scroll to the bottom would.
        records.getBinding().refreshLayout.autoLoadMore();
        assertTrue(advancing(() -> list.getAdapter().getItemCount() == 20));
        assertEquals(2, requests("api/rest/diamond/order/my"));
    }

    @Test
    public void recoveryNotifiesAConsumedLeftoverAndDeletesItsRow() throws Exception {
        JsonObject order = new JsonObject();
        order.addProperty("id", "900");
        order.addProperty("productId", "diamonds_100");
        order.addProperty("payAmount", 10000);
        order.addProperty("ctime", "2026-12-01 10:00:00");
        order.addProperty("paid", false);
        // An unpaid order with id 900, the same order id the leftover row stores, so the notify
        // has an order to mark paid.
        user.diamondOrders.add(order);
        String token = "left-" + UUID.randomUUID();
        PayHistoryEntity left = new PayHistoryEntity(token, user.uid, "diamonds_100", "100 Diamonds", "900", false, 0);
        off(() -> {
            DBHelper.getDatabase().getPayDao().insert(left);
            return null;
        });
        // Marks the token as already consumed by Play.
        server.state().consumedPurchases.add(token);

        // Recovery notifies with the stored row and the purchase; the server credits payAmount
        // 10000 (50000 to 60000) and marks order 900 paid, and the app deletes the row.
        new HandleHistoryPayHelper().sendNotifyConsumeSucceed(row(token), purchase(token, "diamonds_100"));
        assertTrue(advancing(() -> row(token) == null));
        assertEquals(60000, user.balance);
        assertTrue(order.get("paid").getAsBoolean());
    }
}
