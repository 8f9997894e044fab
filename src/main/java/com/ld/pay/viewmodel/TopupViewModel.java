/*
 * Drives a wallet top-up screen: it loads top-up options and the balance, creates a server order,
 * records it on the server, then hands off to a Google purchase helper and reports the result back
 * with retries. The order, product and retry fields are state shared by these calls. A purchase
 * runs createOrder, then recordServerOrder, then payHelper.startPurchase, and later retryNotifyPay
 * or retryNotifyConsume, which use buildNotifyParams. Local purchase history is read and written
 * through the model on the io scheduler. Screens watch the LiveData fields for the list, balance,
 * loading end, pending retry records and success.
 */
package com.ld.pay.viewmodel;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.common.util.ChannelInfo;
import app.common.util.LogUtil;
import app.util.ext.ToastUtils;

import com.ld.base.arch.base.android.BaseViewModel;
import com.ld.common.bean.ApiGoogleNotifyBean;
import com.ld.common.bean.ApiMyBalanceBean;
import com.ld.common.bean.ApiPayMoneyList;
import com.ld.common.bean.ApiPurchaseOrderBean;
import com.ld.common.bean.GoogleRecordBean;
import com.ld.common.bean.PayHistoryEntity;
import com.ld.network.entity.Result;
import com.ld.pay.R;
import com.ld.pay.util.GooglePayHelper;

import login.session.LoginFacade;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import pay.purchase.PurchaseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 充值
 */
public class TopupViewModel extends BaseViewModel<PurchaseModel> {

    /**
     * Record types carried in the GoogleRecordBean that is posted to retryRecord once notify
     * retries run out.
     */
    public static final int RECORD_TYPE_PAY = 1;//支付通知重试记录
    public static final int RECORD_TYPE_CONSUME = 2;//消费通知重试记录

    public float myBalance = 0.0f;//余额
    public float amount = 0.0f;
    public String productId = "";//记录当前的productId
    public String selectedPriceId = "";
    public String productName = ""; //购买的面额
    public String orderId = "";//订单号
    /**
     * Shared by both notify retry methods and reset to 1 on success or give-up. Starting from 1,
     * requests are sent at counts 1 to 5, so five failures in a row reach 6 and the next call
     * posts a retry record instead of sending.
     */
    public int retryCount = 1;//失败通知服务器，重试次数
    /**
     * Set from outside; while null, recordServerOrder does not start a purchase and a successful
     * pay notify is not passed on.
     */
    public GooglePayHelper payHelper = null;
    public MutableLiveData<com.ld.common.bean.ApiMyBalanceBean> balance = new MutableLiveData<>();//余额
    public MutableLiveData<ArrayList<ApiPayMoneyList>> payMoneyList = new MutableLiveData<>();//充值选项列表
    /**
     * Every flow here sets this to true when it ends, whether it succeeds or fails; nothing in
     * this class sets it to false.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();//隐藏菊花
    public MutableLiveData<com.ld.common.bean.GoogleRecordBean> retryRecord = new MutableLiveData<>();//重试丢失的支付记录
    public MutableLiveData<Boolean> paySucceed = new MutableLiveData<>();//充值成功标记

    /**
     * 拉取支付列表
     */
    @SuppressLint("CheckResult")
    public void loadPayMoneyList() {
        if (getModel() == null) {
            return;
        }
        // loading is set before the result is checked, so it fires even for an empty list; a
        // failed or empty result leaves payMoneyList holding its last value.
        getModel().fetchPayMoneyList().subscribe(result -> {
            loading.setValue(true);
            if (result == null || !result.isOk() || result.getData() == null || result.getData().isEmpty()) {
                return;
            }
            payMoneyList.setValue(result.getData());
        }, throwable -> loading.setValue(true));
    }

    /**
     * 请求获取订单号，获取谷歌支付订单
     *
     * @param priceId 充值的priceId
     */
    @SuppressLint("CheckResult")
    public void createOrder(String priceId) {
        if (getModel() == null) {
            return;
        }

        // Only priceId is sent here, but recordServerOrder and startPurchase read the productId
        // field, so the caller must set productId before calling this.
        getModel().createPurchaseOrder(LoginFacade.getInstance().getUid(), LoginFacade.getInstance().getToken(), priceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result == null) {
                LogUtil.d("");
                loading.setValue(true);
                return;
            }
            if (!result.isOk() || result.getData() == null) {
                loading.setValue(true);
                ToastUtils.show(result.msg);
                return;
            }
            //请求创建订单成功
            orderId = result.getData().getId();
            LogUtil.d("goWalletOrder orderId --> " + orderId);
            // The server order id is stored first because recordServerOrder and later notify calls
            // send it as cpOrderId.
            recordServerOrder();
        }, throwable -> {
            loading.setValue(true);
            if (throwable == null) {
                return;
            }
            ToastUtils.show(throwable.getMessage());
        });
    }

    /**
     * 充值成功，删除失效的支付记录
     *
     * @param purchaseToken 支付的token
     */
    @SuppressLint("CheckResult")
    public void deletePayHistory(String purchaseToken) {
        LogUtil.d(" ------------- deletePayHistory start ------------- ");
        // The clear runs on the io scheduler; if the model is missing at that point, nothing is
        // cleared and no error is raised.
        Observable.just(purchaseToken).subscribeOn(Schedulers.io()).subscribe(s -> {
            if (getModel() == null) {
                return;
            }
            getModel().clearPurchase(purchaseToken);
            LogUtil.d(" --- deletePayHistory purchaseToken ->  " + purchaseToken);
        });
    }

    /**
     * 通知厂商服务器支付结果
     *
     * @param token      谷歌返回的支付token
     * @param sku        购买产品ID
     */
    @SuppressLint("CheckResult")
    public void retryNotifyConsume(String token, String sku) {
        LogUtil.d("---- sendNotifyComsumeSucceed start reportRetry ----------" + retryCount);
        if (getModel() == null) {
            return;
        }

        // Checked before any request, so a call made with the count already above 5 only posts the
        // record and resets the counter.
        if (retryCount > 5) {
            // 重试次数超过5次，记录待重试的消费通知
            retryCount = 1;
            loading.setValue(true);

            // RECORD_TYPE_CONSUME marks this record as a consume notification that the observer
            // must report again later.
            retryRecord.setValue(new com.ld.common.bean.GoogleRecordBean(token, sku, RECORD_TYPE_CONSUME));
            return;
        }
        LogUtil.d("---- sendNotifyPaySucceed network request ----------");
        getModel().reportPayment(buildNotifyParams(token, sku)).subscribe(result -> {
            LogUtil.d("---- sendNotifyComsumeSucceed return  ---------> " + result);
            // A null result, missing data or a non-ok flag all count as one failure; the method
            // calls itself, which sends a new request until the counter passes 5.
            if (result == null || result.getData() == null || !result.isOk()) {
                retryCount++;
                retryNotifyConsume(token, sku);
                LogUtil.d("---- sendNotifyComsumeSucceed return  null ---------> ");
                if (result != null) {
                    LogUtil.d("------------ sendNotifyComsumeSucceed succeed return fail msg ---> " + result.msg);
                }
                return;
            }
            loading.setValue(true);
            LogUtil.d("---- sendNotifyComsumeSucceed return  data  ---------> " + result.getData().toString());
            // Only consumptionState 1 ends the loop with success; any other value is treated as a
            // failure and retried.
            if (result.getData().consumptionState == 1) {
                // 消费成功，删除本地支付记录
                retryCount = 1;
                // The token returned by the server is preferred for the delete, with the caller's
                // token used when the server sends none.
                String pToken = result.getData().token;
                if (TextUtils.isEmpty(pToken)) {
                    pToken = token;
                }
                deletePayHistory(pToken);
                ToastUtils.show(R.string.pay_success);
                paySucceed.setValue(true);
            } else {
                // fail
                retryCount++;
                retryNotifyConsume(token, sku);
            }
        }, throwable -> {
            LogUtil.d("---- sendNotifyComsumeSucceed return  --> fail ");
            if (throwable != null) {
                LogUtil.d("---- sendNotifyComsumeSucceed return  --> fail " + throwable.getMessage());
            }
            retryCount++;
            retryNotifyConsume(token, sku);
        });
    }

    /**
     * 重新提交通知到厂商服务器
     */
    @SuppressLint("CheckResult")
    public void retryNotifyPay(String purchaseToken, String productId) {
        LogUtil.d("------------ sendNotifyPaySucceed start reportRetry ---------------> " + retryCount);
        if (getModel() == null) {
            return;
        }

        if (retryCount > 5) {
            // 重试次数超过5次，记录待重试的支付通知
            retryCount = 1;
            loading.setValue(true);
            // RECORD_TYPE_PAY lets the observer tell this pending record apart from a consume
            // retry.
            retryRecord.setValue(new com.ld.common.bean.GoogleRecordBean(purchaseToken, productId, RECORD_TYPE_PAY));
            return;
        }

        LogUtil.d("---- sendNotifyPaySucceed network request ----------");
        getModel().reportPayment(buildNotifyParams(purchaseToken, productId)).subscribe(result -> {
            // Only a null result or an error retries here; a result that is not ok is logged and
            // the loop ends without posting a record.
            if (result == null) {
                LogUtil.d("------------ sendNotifyPaySucceed succeed return result null --- ");
                retryCount++;
                retryNotifyPay(purchaseToken, productId);
                return;
            }
            if (result.getData() != null) {
                LogUtil.d("------------ sendNotifyPaySucceed succeed return data ---> " + result.getData().toString());
            }

            // Unlike the consume path, success does not set loading or paySucceed; the follow-up
            // is left to payHelper.
            if (result.isOk()) {
                // 通知成功，回调支付助手
                retryCount = 1;
                if (payHelper != null) {
                    payHelper.notifyPaySucceed(purchaseToken, productId);
                }
            } else {
                LogUtil.d("------------ sendNotifyPaySucceed succeed return fail msg ---> " + result.msg);
            }
        }, throwable -> {
            LogUtil.d("sendNotifyPaySucceed return fail ----- ");
            if (throwable != null) {
                LogUtil.d("sendNotifyPaySucceed return fail -> " + throwable.getMessage());
            }
            retryCount++;
            retryNotifyPay(purchaseToken, productId);
        });
    }

    /**
     * 构建通知到后台服务器的参数map
     *
     * @param purchaseToken google pay token
     * @param productId     购买的产品ID
     * @return map
     */
    public Map<String, String> buildNotifyParams(String purchaseToken, String productId) {
        // orderId and productName are read from the fields when this runs, so the values of the
        // current purchase must still be in place; after resetPayState both would be sent as empty
        // strings.
        Map<String, String> map = new HashMap<>();
        map.put("token", purchaseToken);
        map.put("appId", "8888");
        map.put("uid", LoginFacade.getInstance().getUid());
        map.put("productId", productId);
        map.put("cpOrderId", orderId);
        map.put("productName", productName);
        map.put("channelId", ChannelInfo.obtain().getChannelId());
        map.put("pchannelId", ChannelInfo.obtain().getChildChannelId());
        LogUtil.d("getNotifyParam map -> " + map);
        return map;
    }

    /**
     * 记录服务端订单信息
     */
    @SuppressLint("CheckResult")
    public void recordServerOrder() {
        if (getModel() == null) {
            loading.setValue(true);
            return;
        }
        // Sent after createOrder has stored orderId; productId comes from the field, and pltType
        // is sent as a fixed value.
        Map<String, String> map = new HashMap<>();
        map.put("appId", "8888");
        map.put("uid", LoginFacade.getInstance().getUid());
        map.put("productId", productId);
        map.put("cpOrderId", orderId);
        map.put("pltType", "3");
        LogUtil.d("serverRecordOrderInfo --> " + map);
        getModel().recordOrderInfo(map).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result == null) {
                loading.setValue(true);
                return;
            }
            // The Google purchase only starts after the server has accepted the order record, so a
            // failed record never reaches the purchase step.
            if (result.isOk()) {
                // 请求成功，继续向google 购买订单
                LogUtil.d("serverRecordOrderInfo succed ldOrderId --> " + orderId);
                // When payHelper is null the success branch does nothing further, and loading is
                // not set.
                if (payHelper != null) {
                    payHelper.startPurchase(productId);
                }
            } else {
                // 请求失败，toast
                LogUtil.d("serverRecordOrderInfo failed msg --> " + result.msg);
                loading.setValue(true);
                ToastUtils.show(result.msg);
            }
        }, throwable -> {
            loading.setValue(true);
            if (throwable != null) {
                LogUtil.d("serverRecordOrderInfo error  --> " + throwable.getMessage());
                ToastUtils.show(throwable.getMessage());
            }
        });
    }
    /**
     * 加载余额
     */
    @SuppressLint("CheckResult")
    public void loadBalance() {
        if (getModel() == null) {
            return;
        }
        // Errors and bad results are ignored, so balance keeps its last value and no message is
        // shown.
        getModel().fetchBalance(LoginFacade.getInstance().getUid(), LoginFacade.getInstance().getToken()).subscribe(result -> {
            if (result == null || !result.isOk() || result.getData() == null) {
                return;
            }
            balance.setValue(result.getData());
        }, throwable -> {

        });
    }

    /**
     * 重置支付状态
     */
    public void resetPayState() {
        // myBalance, selectedPriceId and retryCount are left as they are.
        productId = "";
        // Clears the fields that tie notify params and history records to one purchase, so a new
        // order does not reuse them.
        productName = "";
        amount = 0.0f;
        orderId = "";
    }

    /**
     * 保存支付记录至数据库，已存在相同purchaseToken的记录时不重复保存
     *
     * @param purchaseToken 交易token，作为唯一标识使用
     */
    @SuppressLint("CheckResult")
    public void savePayHistory(String purchaseToken, String productId) {
        LogUtil.d(" ------------- savePayHistory start ------------- ");
        // The lookup and insert run on the io scheduler; productName and orderId are read from the
        // fields at that moment, not when the method was called.
        Observable.just("").subscribeOn(Schedulers.io()).subscribe(s -> {
            LogUtil.d(" ---- savePayHistory getMModel -> " + getModel());

            if (getModel() == null) {
                return;
            }

            PayHistoryEntity entity = getModel().loadHistory(purchaseToken);
            LogUtil.d(" ---- savePayHistory queryPurchaseHistory historyEntity -> " + entity);

            // 已有记录时不重复添加
            if (entity != null) {
                return;
            }
            // The new record is stored for the logged-in uid, with false and 0 as its final two
            // values; consumePurchase later updates its consume state by token.
            entity = new PayHistoryEntity(purchaseToken, LoginFacade.getInstance().getUid(), productId, productName, orderId, false, 0);
            getModel().saveHistory(entity);
            LogUtil.d(" ---- savePayHistory insertHistory entity -> " + entity);
        });
    }

    /**
     * 查询支付记录按照purchaseToken.
     */
    @SuppressLint("CheckResult")
    public void queryPurchaseHistory(String purchaseToken) {
        LogUtil.d("------------- queryPurchaseHistory start ----------- ");

        // The loaded record is only logged; nothing is posted to a LiveData or returned.
        Observable.just(purchaseToken).observeOn(Schedulers.io()).subscribe(s -> {

            if (getModel() == null) {
                return;
            }
            PayHistoryEntity entity = getModel().loadHistory(purchaseToken);
            LogUtil.d("TopupViewModel queryPurchaseHistory entity : " + entity);
        });
    }

    /**
     * 更新支付记录的消费状态
     */
    @SuppressLint("CheckResult")
    public void consumePurchase(boolean state, String purchaseToken) {
        // s is the same purchaseToken, handed through the stream so the update runs on the io
        // scheduler.
        Observable.just(purchaseToken).observeOn(Schedulers.io()).subscribe(s -> {

            if (getModel() == null) {
                return;
            }
            getModel().updateConsumeState(state, s);
        });
    }

}
