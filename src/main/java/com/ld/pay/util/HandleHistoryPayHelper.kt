/*
 * Clears Google Play one-time purchases that are still owned when the billing client connects.
 * Each purchase is consumed, its local pay-history record is looked up, and the pay server is
 * notified; the record is deleted when the server confirms the consumption. initBillingClient
 * starts the chain, and onBillingSetupFinished runs queryConsumePurchase once per purchase. Each
 * consume callback then does the DAO lookup and sendNotifyConsumeSucceed on an io thread. The
 * field count is shared by all consume callbacks and decides when the billing connection is
 * closed.
 */
package com.ld.pay.util

import android.annotation.SuppressLint
import android.text.TextUtils
import app.pay.dao.PayHistoryDao
import app.common.util.ChannelInfo
import app.common.util.LogUtil
import app.network.api.ApiClient
import pay.api.PayApi
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.ld.base.arch.base.android.BaseApplication
import com.ld.common.bean.ApiGoogleNotifyBean
import com.ld.common.bean.PayHistoryEntity
import com.ld.common.local.DBHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class HandleHistoryPayHelper : PurchasesUpdatedListener {

    /**
     * Counts consume callbacks received. The connection closes when it equals the size of the
     * purchase list, so it must be zero at the start of a run; initBillingClient does not reset
     * it.
     */
    private var count = 0
    /**
     * Assigned only in initBillingClient. Every other use assumes that call has already run;
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var mBillingClient: BillingClient

    /**
     * Created on first use from the app database and looked up or deleted by purchase token.
     */
    private val mDao: PayHistoryDao by lazy {
        DBHelper.getDatabase().getPayDao()
    }

    /**
     * Built lazily, so the service is only created once a notification is actually sent.
     */
    private val mPayService: PayApi by lazy {
        ApiClient.getRxInstanceFor("https://api.example/").createService(
            PayApi::class.java
        )
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun getCount(): Int {
        return count
    }

    private fun getDao(): PayHistoryDao {
        return mDao
    }

    private fun getPayService(): PayApi {
        return mPayService
    }

    /**
     * Fire-and-forget delete: observeOn moves the DAO call to an io thread, and any error is
     * swallowed, so a failed delete leaves the record in the database.
     */
    @SuppressLint("CheckResult")
    private fun deleteHistoryRecord(purchaseToken: String?) {
        // 后台删除支付历史记录
        Observable.just(purchaseToken).observeOn(Schedulers.io()).subscribe({
            getDao().deleteByToken(purchaseToken)
        }, {
            // Ignore
        })
    }

    /**
     * Merges the stored record and the purchase into the notify request. The token comes from the
     * record, falling back to the purchase's token when the record is null or its token is null or
     * empty. uid, productId, cpOrderId and productName are taken all-or-nothing: if any one of
     * them is null or empty (for example cpOrderId missing while the other three are set), all
     * four keep their initial values.
     */
    private fun buildRequestParams(
        queryPurchaseHistory: PayHistoryEntity?,
        requestParams: Purchase?
    ): Map<String, String?> {
        var token: String? = ""
        var uid: String? = ""
        var productId: String? = ""
        var cpOrderId: String? = ""
        var productName: String? = ""

        queryPurchaseHistory?.let {
            token = queryPurchaseHistory.purchaseToken
            if (!queryPurchaseHistory.uid.isNullOrEmpty()
                && !queryPurchaseHistory.productId.isNullOrEmpty()
                && !queryPurchaseHistory.cpOrderId.isNullOrEmpty()
                && !queryPurchaseHistory.productName.isNullOrEmpty()
            ) {
                uid = queryPurchaseHistory.uid
                productId = queryPurchaseHistory.productId
                cpOrderId = queryPurchaseHistory.cpOrderId
                productName = queryPurchaseHistory.productName
            }
        }
        requestParams?.let {
            LogUtil.d(" ------- HandleHistoryPayHelper getRequestParams requestParams --> ${requestParams.orderId}")
            if (token.isNullOrEmpty()) {
                token = requestParams.purchaseToken
            }
        }
        // appId is a fixed value, and both channel ids are read from ChannelInfo each time this
        // runs.
        val requestMap = mapOf(
            "token" to token,
            "appId" to "YOUR_APP_ID",
            "uid" to uid,
            "productId" to productId,
            "cpOrderId" to cpOrderId,
            "productName" to productName,
            "channelId" to ChannelInfo.obtain().channelId,
            "pchannelId" to ChannelInfo.obtain().childChannelId
        )
        LogUtil.d(" ------- HandleHistoryPayHelper getRequestParams requestParams --> $requestMap")
        return requestMap
    }

    /**
     * Prefers the token returned by the server and falls back to the token that was sent. If both
     * are null, the !! throws inside the RxJava success consumer, and RxJava hands that exception
     * to the subscriber's error consumer.
     */
    private fun resolveToken(it: ApiGoogleNotifyBean, requestMap: Map<String, String?>): String {
        var deleteToken: String? = it.token
        if (TextUtils.isEmpty(deleteToken)) {
            // 若没有返回cp底层验证器也没有返回token，从原请求参数中取
            deleteToken = requestMap["token"]
        }
        return deleteToken!!
    }

    /**
     * Required by setListener but left empty: only purchases already owned when the connection is
     * set up are handled here, not new purchase updates.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
    }

    @SuppressLint("CheckResult")
    fun initBillingClient() {
        mBillingClient = BillingClient.newBuilder(BaseApplication.getInstance()).setListener(this)
            .enablePendingPurchases().build()
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Queries owned one-time (INAPP) products synchronously inside the setup callback.
                val purchaseResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP)
                var continueRequest = false
                purchaseResult?.let { result ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        result.purchasesList?.let {
                            if (it.isNotEmpty()) {
                                continueRequest = true
                                val size = it.size
                                LogUtil.d("HandleHistoryPayHelper queryPurchases size $size")
                                // 依次消耗商品
                                it.forEach { purchase ->
                                    queryConsumePurchase(purchase, size)
                                }
                            }
                        }
                    }
                }

                // With nothing to consume, no consume callback will ever close the connection, so
                // it is closed here instead.
                if (!continueRequest) {
                    LogUtil.d("HandleHistoryPayHelper queryPurchases size is empty or null")
                    mBillingClient.endConnection()
                }
            }

            override fun onBillingServiceDisconnected() {
                // nothing
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun queryConsumePurchase(purchase: Purchase, size: Int) {
        LogUtil.d("---------------- HandleHistoryPayHelper googleQueryConsumePurchase start ---------------- ")
        LogUtil.d("HandleHistoryPayHelper googleQueryConsumePurchase start orderId  ${purchase.orderId}")
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        // The callback is counted before its result is checked, so failed consumes also count
        // toward closing the connection. With 3 purchases, the connection ends on the third
        // callback, whatever order they arrive in.
        mBillingClient.consumeAsync(consumeParams) { result, _ ->
            count++
            if (size == count) {
                mBillingClient.endConnection()
            }

            LogUtil.d("HandleHistoryPayHelper googleQueryConsumePurchase result responseCode -->  ${result.responseCode}")

            // 消耗单品成功
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                // 查询历史订单记录
                Observable.just("").subscribeOn(Schedulers.io()).subscribe({
                    // Runs on an io thread via subscribeOn. The lookup returns null when no local
                    // record has this token, and the notify still goes out using the purchase's
                    // own token. A failed consume sends nothing and leaves the record untouched.
                    val queryPurchaseHistory = queryPurchaseHistory(purchase.purchaseToken)
                    LogUtil.d("HandleHistoryPayHelper googleQueryConsumePurchase queryPurchaseHistory  -->  $queryPurchaseHistory")

                    // 通知google请求消耗成功
                    sendNotifyConsumeSucceed(queryPurchaseHistory, purchase)
                }, {
                    LogUtil.d(" ------- HandleHistoryPayHelper googleQueryConsumePurchase network error fail")
                    it?.let {
                        LogUtil.d(" ------- HandleHistoryPayHelper googleQueryConsumePurchase network error return --> ${it.message}")
                    }
                })
            }
        }
    }

    private fun queryPurchaseHistory(purchaseToken: String?): PayHistoryEntity? {
        return getDao().findByToken(purchaseToken)
    }

    @SuppressLint("CheckResult")
    fun sendNotifyConsumeSucceed(
        queryPurchaseHistory: PayHistoryEntity?,
        requestParams: Purchase?
    ) {
        LogUtil.d(" -------------- HandleHistoryPayHelper sendNotifyComsumeSucceed start -------------------")
        val requestMap = buildRequestParams(queryPurchaseHistory, requestParams)

        LogUtil.d(" ------- HandleHistoryPayHelper sendNotifyConsumeSucceed network request  ----  ")

        // There is no observeOn, so the result is handled on the subscribing scheduler's thread.
        // The record is deleted only when the server reports ok and its data has consumptionState
        // equal to 1; any other response leaves the record in the database.
        getPayService().notifyGooglePayRx(requestMap).subscribeOn(Schedulers.io())
            .subscribe({ result ->
                LogUtil.d(" ------- HandleHistoryPayHelper sendNotifyConsumeSucceed network request return subscribe --> $result")

                result?.let {
                    if (it.isOk) {
                        if (it.data != null && it.data!!.consumptionState == 1) {
                            // 删除历史记录
                            deleteHistoryRecord(resolveToken(it.data, requestMap))
                            LogUtil.d("HandleHistoryPayHelper sendNotifyConsumeSucceed request return data --> ${it.data}")
                        }
                    } else {
                        LogUtil.d("------------ HandleHistoryPayHelper sendNotifyComsumeSucceed succeed return fail msg ---> ${result.msg}")
                    }
                }
            }, {
                // Network or parsing errors are only logged, and the local record is kept.
                LogUtil.d(" ------- HandleHistoryPayHelper sendNotifyConsumeSucceed network error fail")
                it?.let {
                    LogUtil.d(" ------- HandleHistoryPayHelper sendNotifyConsumeSucceed network error return --> ${it.message}")
                }
            })
    }
}
