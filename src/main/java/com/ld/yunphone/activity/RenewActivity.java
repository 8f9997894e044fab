/*
 * Renews the devices named in the intent. It loads prices, an IP list and the balance, lets the
 * user pick one price, and on pay either offers a recharge or launches the buy-device flow.
 * priceId, unitPrice, priceName and totalPrice are shared state: showPriceList preselects the
 * first price, onPriceSelected changes or clears the pick, and tryPurchase reads all four. The
 * total is always unitPrice times buyNum, with buyNum and the card type read from the intent in
 * initStatusBar. Bus code 37 carries a new balance and retries the purchase without a dialog, and
 * code 11 with payload 2 closes the screen.
 */
package com.ld.yunphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.base.arch.base.android.BaseActivity;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.ApiMyBalanceBean;
import com.ld.common.bean.IpRsp;
import com.ld.common.bean.YunPhonePayBean;
import com.ld.common.bean.YunPhonePriceBean;
import com.ld.common.ui.itemdecoration.OneTopItemMarginDecoration;
import com.ld.network.observer.StateLiveData;
import com.ld.network.observer.CallbackStateLiveData;
import com.ld.pay.dialog.RechargeBalanceDialog;
import com.ld.yunphone.R;
import com.ld.yunphone.R2;
import com.ld.yunphone.adapter.YunPhonePayAdapter;
import com.ld.yunphone.viewmodel.MealViewModel;

import app.common.util.ScreenUtils;
import app.event.EventBus;
import app.common.util.PriceFormatter;
import app.common.util.SingularEvents;
import network.observer.StateLiveDataHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class RenewActivity extends BaseActivity<MealViewModel> {

    @BindView(R2.id.top_bar)
    public TopBarLayout topBar;
    @BindView(R2.id.rcy_meal)
    public RecyclerView rcyMeal;
    @BindView(R2.id.select_num)
    public TextView selectNum;
    @BindView(R2.id.price)
    public TextView price;
    @BindView(R2.id.pay)
    public TextView pay;
    private int priceId;//产品id
    private String priceName;//产品名称
    /**
     * Device ids from the intent, shown in the label and passed to launchBuyDevice; tryPurchase
     * does nothing while this is null or empty.
     */
    private String ids;
    private int cardType;
    private int vipType;
    private String alias;
    /**
     * Default of 1, replaced by the intent extra before initView reads it.
     */
    private int buyNum = 1;
    private  List<YunPhonePriceBean> priceList;
    /**
     * totalPrice is unitPrice times buyNum and is recomputed on every price change; selectedIpFee
     * and selectedIpIndex go back to 0 on each price tap.
     */
    private float unitPrice, totalPrice, selectedIpFee;
    private int selectedIpIndex;
    private YunPhonePayAdapter payAdapter;

    /**
     * Returns early when ids is empty or priceId is negative. The balance check is strict: with a
     * balance of 50 and a total of 60 it stops, showing the recharge dialog only when asked, while
     * a balance of 60 passes.
     */
    private void tryPurchase(boolean needRecahrgeDialog) {
        if (TextUtils.isEmpty(ids) || priceId < 0) {
            return;
        }
        if (getViewModel().getBalance() < totalPrice) {
            if (needRecahrgeDialog) {
                RechargeBalanceDialog.newInstance(getViewModel().getBalance(),  totalPrice,getViewModel().getRechargeConfig()).show(getSupportFragmentManager(), "recharge");
            }
            return;
        }
        SingularEvents.trackRenew();
        // The unit price, not the total, is passed along with buyNum, and priceId is sent as a
        // string.
        LauncherArouterHelper.launchBuyDevice(priceName, unitPrice, cardType, buyNum, String.valueOf(priceId), ids, getViewModel().getBalance());

    }

    /**
     * Tapping the checked item unchecks it and zeroes unitPrice and priceId, so the total shown
     * becomes 0. Tapping another item first clears every check in the adapter data and in
     * priceList, then selects it; with a unit price of 30 and buyNum 3 the total becomes 90.
     * priceName takes the tapped item's name in both cases.
     */
    private void onPriceSelected(BaseQuickAdapter adapter, View view, int position) {
        List<YunPhonePriceBean> data = payAdapter.getData();
        YunPhonePriceBean tapped = data.get(position);
        if (tapped.isCheck()) {
            //取消选中
            tapped.setCheck(false);
            unitPrice=0;
            priceId =0;

        } else {
            for (YunPhonePriceBean yunPhonePriceBean : data) {
                yunPhonePriceBean.setCheck(false);
            }
            for (YunPhonePriceBean yunPhonePriceBean : priceList) {
                yunPhonePriceBean.setCheck(false);
            }
            priceId = tapped.getId();
            unitPrice = tapped.getPrice();
            tapped.setCheck(true);

        }
        // Redraws every row because several checks may have changed.
        payAdapter.notifyDataSetChanged();
        totalPrice = unitPrice * buyNum;
        price.setText(PriceFormatter.format(this, totalPrice));
        priceName = tapped.getName();
        selectedIpIndex = 0;
        selectedIpFee = 0;
    }

    /**
     * Stores the usable diamond count as the balance that tryPurchase compares against; the return
     * only fits the Kotlin function type.
     */
    private Unit updateBalance(ApiMyBalanceBean data) {
        getViewModel().setBalance(data.getUsableDiamond());

        return null;
    }

    private Unit attachBalanceObserver(StateLiveData.ListenerBuilder<ApiMyBalanceBean> builder) {
        builder.setSuccessAction(data -> updateBalance(data));
        return null;
    }

    private Unit submitIds(ArrayList ids) {
        getViewModel().bindIds(ids);
        return null;
    }

    private Unit attachRechargeObserver(StateLiveData.ListenerBuilder listenerBuilder) {
        // The recharge payload is cast to ArrayList before it reaches bindIds, so a payload of
        // another type throws ClassCastException.
        listenerBuilder.setSuccessAction(list -> submitIds((ArrayList) list));
        return null;
    }

    private void onPaySuccess(Object event) throws Exception {
        // The payload is parsed as text, and a payload that is not an integer throws
        // NumberFormatException out of this handler.
        if (Integer.parseInt(event.toString()) == 2) {
            finish();
        }
    }

    /**
     * The payload's text must parse as a float. Passing false means a balance that is still too
     * small stays silent instead of reopening the recharge dialog, while a sufficient one launches
     * the purchase at once.
     */
    private void onBalanceEvent(Object event) throws Exception {
        float balance = Float.parseFloat(event.toString());
        getViewModel().setBalance(balance);
        tryPurchase(false);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Only this observer hides the dialog with hideLoadingDialog; the others use
        // StateLiveDataHelper.hideLoading.
        getViewModel().getPriceListLiveData().observeState(this, new CallbackStateLiveData.StateCallback<List<YunPhonePriceBean>>() {
            @Override
            public void onEmpty() {
                payAdapter.setEmptyView(R.layout.item_empty_common,rcyMeal);
            }

            @Override
            public void onSuccess(List<YunPhonePriceBean> yunPhonePriceBeans) {
                showPriceList(yunPhonePriceBeans);
            }

            @Override
            public void onComplete() {
                hideLoadingDialog();
            }

            @Override
            public void onFailed(Integer code, String message) {
                StateLiveDataHelper.showErrorMessage(this, code, message);
            }

            @Override
            public void onError(Throwable e) {
                StateLiveDataHelper.showError(this, e);
            }
        });
        getViewModel().getPayLiveData().observeState(this, new CallbackStateLiveData.StateCallback<YunPhonePayBean>() {
            @Override
            public void onFailed(Integer code, String message) {
                // Codes are compared as text, so a null code becomes "null" and is toasted; only a
                // code of -2 stays silent.
                if (!"-2".equals(String.valueOf(code))) {
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(YunPhonePayBean yunPhonePayBean) {
                onPayDataReceived(yunPhonePayBean);
            }

            @Override
            public void onError(Throwable e) {
                StateLiveDataHelper.showError(this, e);
            }

            @Override
            public void onEmpty() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }
        });
        getViewModel().getIpListLiveData().observeState(this, new CallbackStateLiveData.StateCallback<List<IpRsp>>() {
            @Override
            public void onSuccess(List<IpRsp> ipRsps) {
                showIpList(ipRsps);
            }

            @Override
            public void onFailed(Integer code, String message) {
                StateLiveDataHelper.showErrorMessage(this, code, message);
            }

            @Override
            public void onError(Throwable e) {
                StateLiveDataHelper.showError(this, e);
            }

            @Override
            public void onEmpty() {
                StateLiveDataHelper.hideLoading(this);
            }

            @Override
            public void onComplete() {
                StateLiveDataHelper.hideLoading(this);
            }
        });
        // Balance data updates the balance from getUsableDiamond, while recharge data feeds
        // bindIds.
        getViewModel().getBalanceLiveData().observeState(this, builder -> attachBalanceObserver(builder));
        getViewModel().getRechargeLiveData().observeState(this, builder -> attachRechargeObserver(builder));
        addDisposable(EventBus.subscriberForCode(11).onNext(event -> onPaySuccess(event)).subscribe());
        addDisposable(EventBus.subscriberForCode(37).onNext(event -> onBalanceEvent(event)).subscribe());
    }

    public void showIpList(List<IpRsp> ips) {
        if (ips != null && ips.size() > 0) {
            IpRsp selectedIp = ips.get(0);
        } else {
            // A null or empty list resets the IP index and redraws the current total.
            selectedIpIndex = 0;
            price.setText(PriceFormatter.format(this, totalPrice));
        }
    }

    @Override
    public void initData() {
        // The three loads are started one after another; the dialog shown here closes in the
        // price-list observer's onComplete.
        showLoadingDialog("");
        getViewModel().loadPrices();
        getViewModel().fetchIps(1, cardType);
        getViewModel().loadBalance();
    }

    /**
     * A null or empty list leaves the current pick untouched. Otherwise the first price is checked
     * and becomes the selection; with a first price of 25 and buyNum 2, the label shows 50
     * formatted by PriceFormatter.
     */
    public void showPriceList(List<YunPhonePriceBean> prices) {
        if (prices != null && prices.size() > 0) {
            // Kept so onPriceSelected can clear checks in this list as well as in the adapter
            // data.
            priceList=prices;
            YunPhonePriceBean selectedPrice = prices.get(0);
            selectedPrice.setCheck(true);
            unitPrice = prices.get(0).getPrice();
            priceId = prices.get(0).getId();
            priceName = selectedPrice.getName();
            totalPrice = unitPrice * buyNum;
            price.setText(PriceFormatter.format(this, totalPrice));
            payAdapter.setNewData(prices);
        }
    }

    public void onPayDataReceived(YunPhonePayBean yunPhonePayBean) {

    }

    @Override
    public void initStatusBar() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without extras, cardType falls back to 3, buyNum to 1 and vipType to 0, while ids
            // and alias stay null.
            cardType = intent.getIntExtra("cardType", 3);
            ids = intent.getStringExtra("ids");
            buyNum = intent.getIntExtra("buyNum", 1);
            vipType = intent.getIntExtra("vipType", 0);
            alias = intent.getStringExtra("alias");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_renew;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        topBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topBar.setTitleText(getString(R.string.device_renew));
        payAdapter = new YunPhonePayAdapter();
        rcyMeal.addItemDecoration(new OneTopItemMarginDecoration(ScreenUtils.dp2px(15)));
        rcyMeal.setLayoutManager(new LinearLayoutManager(this));
        rcyMeal.setAdapter(payAdapter);
        // With more than one device the label shows only the count. For one device it adds a tier
        // tag chosen by cardType (1, 2, 3, 31 or 32, and other values add none), then alias and
        // ids; cardType 3 gives the label, " VIP ", the alias, then "(ids)".
        String name = getString(R.string.device_colon);
        if (buyNum > 1) {
            name = name + " " + buyNum;
            selectNum.setText(name);
        } else {
            StringBuilder buidler = new StringBuilder().append(name);
            if (cardType == 1) {
                buidler.append(" SVIP ");
            } else if (cardType == 2) {
                buidler.append(" QVIP ");
            } else if (cardType == 3) {
                buidler.append(" VIP ");
            } else if (cardType == 31) {
                buidler.append(" BVIP ");
            } else if (cardType == 32) {
                buidler.append(" KVIP ");
            }
            buidler.append(alias).append("(" + ids + ")");
            selectNum.setText(buidler.toString());
        }
        payAdapter.setOnItemClickListener((adapter, view, position) -> onPriceSelected(adapter, view, position));
    }

    @OnClick({R2.id.pay})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only the pay button is bound here, and it asks for the recharge dialog when the balance
        // is short.
        if (id == R.id.pay) {
            tryPurchase(true);
        }
    }

    @Override
    @Nullable
    public View getToolbar() {
        return this.topBar;
    }
}
