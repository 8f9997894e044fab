/*
 * Wraps one Play Billing client shared by connection, purchase and consumption. A screen calls
 * attach (an Activity) or connect (a PayCallback), both of which start the connection; once it is
 * ready, startPurchase queries the product and opens the billing flow. The result arrives in
 * onPurchasesUpdated, where each purchased item is recorded in mSkus and handed to the screen to
 * verify. After verification the screen calls notifyPaySucceed, and onConsumeResponse reports
 * success with the recorded product. Every failure goes through payFailed to both listeners, and
 * release drops the client and all listeners.
 */
package com.ld.pay.util

import android.app.Activity
import androidx.fragment.app.Fragment
import app.common.util.LogUtil
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.ld.base.arch.base.android.BaseApplication

/**
 * Google Play 支付：连接、购买、消耗。购买结果先交给页面去通知服务器，服务器确认后再消耗。
 */
class GooglePayHelper : PurchasesUpdatedListener, ConsumeResponseListener {

    /**
     * For callers that are not the attached activity; when the callback is a Fragment, its
     * activity hosts the billing flow.
     */
    interface PayCallback {
        fun onPurchased(token: String, sku: String)
        fun onConsumed(token: String, sku: String)
        fun onPayFailed(msg: String?, errorCode: Int?)
        fun onPayCanceled()
    }

    /**
     * Implemented by the activity passed to attach; onVerifyPurchase asks it to confirm a purchase
     * before notifyPaySucceed consumes it.
     */
    interface PurchaseListener {
        fun onPurchaseSuccess(token: String, sku: String)
        fun onPurchaseError(msg: String?, errorCode: Int?)
        fun onVerifyPurchase(token: String, sku: String)
        fun onPayFinished()
        fun onRefreshRequested()
    }

    /**
     * Created by the first startConnection and reused by later ones until release clears it.
     */
    private var mBillingClient: BillingClient? = null
    private var mActivity: Activity? = null
    private var mPurchaseListener: PurchaseListener? = null
    private var mPayCallback: PayCallback? = null

    /**
     * The product of each purchase token, from the purchase until its consumption is answered.
     */
    private val mSkus = HashMap<String, String>()

    /**
     * An activity that does not implement PurchaseListener is still stored as the flow's host, but
     * gets no callbacks.
     */
    fun attach(activity: Activity, refresh: Boolean, handleHistory: Boolean) {
        mActivity = activity
        mPurchaseListener = activity as? PurchaseListener
        startConnection(null, refresh, handleHistory)
    }

    fun connect(callback: PayCallback, refresh: Boolean, handleHistory: Boolean) {
        mPayCallback = callback
        startConnection(null, refresh, handleHistory)
    }

    /**
     * refresh asks the attached screen to load its data once the connection has answered;
     * handleHistory consumes the purchases left unconsumed last time (HandleHistoryPayHelper).
     */
    fun startConnection(listener: BillingClientStateListener?, refresh: Boolean, handleHistory: Boolean) {
        if (handleHistory) {
            HandleHistoryPayHelper().initBillingClient()
        }
        // Reusing the client means a second attach or connect only reconnects it, keeping this
        // helper as its purchase listener.
        val client = mBillingClient ?: BillingClient.newBuilder(BaseApplication.getInstance()).setListener(this)
            .enablePendingPurchases().build()
        mBillingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                LogUtil.d("GooglePayHelper onBillingSetupFinished ${billingResult.responseCode}")
                listener?.onBillingSetupFinished(billingResult)
                // refresh is checked after setup whatever the response code, so a failed setup
                // still asks the screen to refresh.
                if (refresh) {
                    mPurchaseListener?.onRefreshRequested()
                }
            }

            override fun onBillingServiceDisconnected() {
                listener?.onBillingServiceDisconnected()
            }
        })
    }

    fun startPurchase(productId: String) {
        val client = mBillingClient
        // Called before setup has finished, or after release, the purchase fails at once with
        // BILLING_UNAVAILABLE and a service message.
        if (client == null || !client.isReady) {
            payFailed(
                BaseApplication.getInstance().getString(com.ld.pay.R.string.google_service),
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
            )
            return
        }
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(productId))
            .setType(BillingClient.SkuType.INAPP).build()
        client.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            val skuDetails = skuDetailsList?.firstOrNull()
            // connect sets no activity, so a Fragment PayCallback lends its own; a callback that
            // is neither leaves no host, and the purchase fails.
            val activity = mActivity ?: (mPayCallback as? Fragment)?.activity
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || skuDetails == null || activity == null) {
                payFailed(billingResult.debugMessage, billingResult.responseCode)
                return@querySkuDetailsAsync
            }
            // An OK here only means the flow opened; the outcome arrives later in
            // onPurchasesUpdated.
            val flowResult = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
            if (flowResult.responseCode != BillingClient.BillingResponseCode.OK) {
                payFailed(flowResult.debugMessage, flowResult.responseCode)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        LogUtil.d("GooglePayHelper onPurchasesUpdated ${billingResult.responseCode}")
        when (billingResult.responseCode) {
            // A null purchase list with OK reports nothing to either listener.
            BillingClient.BillingResponseCode.OK -> purchases?.forEach { handlePurchase(it) }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                mPurchaseListener?.onPayFinished()
                mPayCallback?.onPayCanceled()
            }
            else -> payFailed(billingResult.debugMessage, billingResult.responseCode)
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        val sku = purchase.skus.firstOrNull() ?: return
        // 待付款的订单（如现金支付）在付款完成前不发货
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            payFailed(null, -11)
            return
        }
        // Recorded so onConsumeResponse can name the product of the token it is given.
        mSkus[purchase.purchaseToken] = sku
        mPurchaseListener?.onVerifyPurchase(purchase.purchaseToken, sku)
        mPayCallback?.onPurchased(purchase.purchaseToken, sku)
    }

    /**
     * The server has accepted the purchase: consume it, so it can be bought again.
     */
    fun notifyPaySucceed(token: String, productId: String) {
        // Stored again here, so a token this instance never saw in handlePurchase still reports
        // its product.
        mSkus[token] = productId
        val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()
        mBillingClient?.consumeAsync(params, this)
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        LogUtil.d("GooglePayHelper onConsumeResponse ${billingResult.responseCode}")
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // The purchase stays in the local history and is consumed on a later start.
            payFailed(billingResult.debugMessage, billingResult.responseCode)
            return
        }
        val sku = mSkus.remove(purchaseToken) ?: ""
        mPurchaseListener?.onPurchaseSuccess(purchaseToken, sku)
        mPayCallback?.onConsumed(purchaseToken, sku)
    }

    private fun payFailed(msg: String?, errorCode: Int) {
        mPurchaseListener?.onPurchaseError(msg, errorCode)
        mPayCallback?.onPayFailed(msg, errorCode)
    }

    fun release() {
        mBillingClient?.endConnection()
        mBillingClient = null
        mActivity = null
        mPurchaseListener = null
        mPayCallback = null
    }

    companion object {
        /**
         * getInstance shares one helper across screens, while create gives a separate one with its
         * own client and listeners.
         */
        private val mInstance by lazy { GooglePayHelper() }

        @JvmStatic
        fun getInstance(): GooglePayHelper = mInstance

        @JvmStatic
        fun create(): GooglePayHelper = GooglePayHelper()
    }
}
