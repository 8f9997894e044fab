/*
 * Wraps PayApi's payment endpoints and the local purchase-history table for the top-up flow. Every
 * remote call goes through onMain, so callers get an Observable that runs the request on the io
 * scheduler and delivers each Result on the Android main thread. The history methods call the DAO
 * directly and synchronously, so they block whichever thread calls them.
 */
package pay.purchase;

import app.network.api.ApiClient;
import app.pay.dao.PayHistoryDao;

import com.ld.common.bean.ApiGoogleNotifyBean;
import com.ld.common.bean.ApiMyBalanceBean;
import com.ld.common.bean.ApiPayMoneyList;
import com.ld.common.bean.ApiPurchaseOrderBean;
import com.ld.common.bean.PayHistoryEntity;
import com.ld.common.local.DBHelper;
import com.ld.network.entity.Result;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import lib.common.base.core.mvvm.contract.BaseModel;
import pay.api.PayApi;

/**
 * 充值数据：PayApi 的 Rx 接口（结果回到主线程）和本地未完成的 Google 支付记录（Room，需在子线程调用）。
 */
public class PurchaseModel extends BaseModel {

    /**
     * Built once per model instance from the shared Rx client; all five remote methods use this
     * one service.
     */
    private final PayApi mService = ApiClient.getRxInstance().createService(PayApi.class);

    /**
     * Turns the Flowable into an Observable and fixes its threads: subscribeOn runs the request on
     * the io pool, and observeOn moves every emission and error to the main thread, so subscribers
     * may touch views.
     */
    private static <T> Observable<Result<T>> onMain(Flowable<Result<T>> request) {
        return request.toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetched on every call rather than held in a field, so each history method asks DBHelper for
     * the database at that moment.
     */
    private static PayHistoryDao dao() {
        return DBHelper.getDatabase().getPayDao();
    }

    public Observable<Result<ArrayList<ApiPayMoneyList>>> fetchPayMoneyList() {
        return onMain(mService.getPriceListRx());
    }

    public Observable<Result<ApiPurchaseOrderBean>> createPurchaseOrder(String uid, String token, String priceId) {
        return onMain(mService.buyDiamondRx(uid, token, priceId));
    }

    public Observable<Result<Object>> recordOrderInfo(Map<String, String> map) {
        return onMain(mService.saveOrder(map));
    }

    public Observable<Result<ApiGoogleNotifyBean>> reportPayment(Map<String, String> map) {
        return onMain(mService.notifyGooglePayRx(map));
    }

    public Observable<Result<ApiMyBalanceBean>> fetchBalance(String uid, String token) {
        return onMain(mService.getMyBalanceRx(uid, token));
    }

    /**
     * The purchase token is the key that ties loadHistory, saveHistory, updateConsumeState and
     * clearPurchase to one purchase.
     */
    public PayHistoryEntity loadHistory(String purchaseToken) {
        return dao().findByToken(purchaseToken);
    }

    public void saveHistory(PayHistoryEntity entity) {
        dao().insert(entity);
    }

    public void clearPurchase(String purchaseToken) {
        dao().deleteByToken(purchaseToken);
    }

    public void updateConsumeState(boolean state, String purchaseToken) {
        dao().updateConsume(state, purchaseToken);
    }
}
