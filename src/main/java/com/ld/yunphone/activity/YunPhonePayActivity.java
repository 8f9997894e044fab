/*
 * Lets the user choose a cloud-phone card type and a package, set a quantity, and start a purchase
 * or a top-up. Tabs built in initBuyTypes set cardType and call refreshPackageInfo, which updates
 * the spec texts and asks the view model for that type's prices. The observer passes those prices
 * to showPriceList, which preselects the first package. Package clicks and AdderView changes set
 * selectedPrice and buyNum, and updatePriceText recomputes the total. Pay runs checkout against
 * the balance loaded in initData. Event-bus code 11 can close the page, and code 37 retries
 * checkout.
 */
package com.ld.yunphone.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.ld.common.bean.ReserveInfo;
import com.ld.common.bean.YunPhonePayBean;
import com.ld.common.bean.YunPhonePriceBean;
import com.ld.common.ui.SelectDialog;
import com.ld.network.observer.StateLiveData;
import com.ld.network.observer.CallbackStateLiveData;
import com.ld.pay.dialog.RechargeBalanceDialog;
import com.ld.yunphone.R;
import com.ld.yunphone.R2;
import com.ld.yunphone.adapter.YunPhonePayAdapter;
import com.ld.yunphone.view.AdderView;
import com.ld.yunphone.viewmodel.YunPhonePayViewModel;
import com.ruffian.library.widget.RRadioButton;

import app.common.util.KeyValueStore;
import app.common.util.ScreenUtils;
import app.common.util.SingularEvents;
import app.event.EventBus;
import app.constants.AppConstants;
import app.device.util.ActivityNavigator;
import network.observer.StateLiveDataHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

public class YunPhonePayActivity extends BaseActivity<YunPhonePayViewModel> {
    @BindView(R2.id.topBar)
    public TopBarLayout topBar;
    @BindView(R2.id.more)
    public FrameLayout more;
    @BindView(R2.id.tvMore)
    public TextView tvMore;
    @BindView(R2.id.rcyMeal)
    public RecyclerView rcyMeal;
    @BindView(R2.id.description)
    public TextView description;
    @BindView(R2.id.adderView)
    public AdderView adderView;
    @BindView(R2.id.price)
    public TextView price;
    @BindView(R2.id.pay)
    public TextView pay;
    @BindView(R2.id.rg_type)
    public RadioGroup rg_type;
    @BindView(R2.id.tv_system)
    public TextView tv_system;
    @BindView(R2.id.tv_new)
    public TextView tv_new;
    @BindView(R2.id.tv_memory)
    public TextView tv_memory;
    @BindView(R2.id.tv_shake)
    public TextView tv_shake;
    @BindView(R2.id.tv_hd)
    public TextView tv_hd;
    @BindView(R2.id.tv_root)
    public TextView tv_root;
    @BindView(R2.id.tv_location)
    public TextView tv_location;
    @BindView(R2.id.tvServerLocation)
    public TextView tvServerLocation;

    /**
     * 最大显示数目
     */
    private static final int MAX_VISIBLE_COUNT = 4;
    /**
     * 展开标志。默认false--关闭，true--展开
     */
    private boolean expanded = false;

    /**
     * Its data is either priceList itself or a subList view of it, so check flags changed through
     * the adapter are also seen in priceList.
     */
    private YunPhonePayAdapter adapter;

    /**
     * The full list from the last non-empty load. The expand action shows it, and the click
     * handler clears check flags across it.
     */
    private List<YunPhonePriceBean> priceList;

    /**
     * Null until a price list arrives. checkout guards against null, but launchBuy, onPayResult
     * and onReserveConfirmed read it directly.
     */
    private YunPhonePriceBean selectedPrice = null;

    /**
     * 显示的处理入口
     */
    public SelectDialog dialog;

    /**
     * Numeric card type of the checked tab, taken from the radio button's tag. It stays 0 if
     * initBuyTypes checks no tab.
     */
    private int cardType;

    //更新已选套餐的金额数_已包含购买数量
    private void updatePriceText() {
        // With nothing selected the unit price counts as 0, so the label shows a total of 0.00
        // instead of failing.
        float ordinaryPrice = selectedPrice == null ? 0.0f : selectedPrice.getPrice();

        // The sum is scaled by 0.01 before display. For example, price 1000, extraPrice 0 and
        // buyNum 2 give (1000 + 0) * 2 * 0.01 = 20.00, formatted with two decimals inside a red
        // font tag.
        float actualPaymentAmount = (ordinaryPrice + extraPrice) * buyNum * 0.01f;
        // Clamps a negative result to zero so the label never shows a negative total.
        if (actualPaymentAmount < 0.0f) {
            actualPaymentAmount = 0.0f;
        }
        String priceTip = getString(R.string.total) + " <font color=\"#FE3253\">" + getString(R.string.money_unit) + String.format("%.2f", actualPaymentAmount) + "</font>";
        price.setText(Html.fromHtml(priceTip));
    }

    private void updateSpecText(int cardType) {
        String memoryStr = getString(R.string.storage);
        String systemStr = getString(R.string.android);

        // Types 32, 1, 2, 3 and 31 each set memory, Android version and server location. For any
        // other value only tv_hd is hidden, and the rest keep their previous text and visibility.
        if (cardType == 32) {
            tv_hd.setVisibility(View.GONE);
            tv_memory.setText("45G " + memoryStr);
            tv_system.setText(systemStr + " 8.1");
            tv_new.setVisibility(View.GONE);
            tv_location.setVisibility(View.GONE);
            tv_root.setVisibility(View.GONE);
            tvServerLocation.setText(getString(R.string.sgp_server));
            tvServerLocation.setVisibility(View.VISIBLE);
        } else {
            tv_hd.setVisibility(View.GONE);
            if (cardType == 1) {
                tv_memory.setText("16G " + memoryStr);
                tv_system.setText(systemStr + " 9.0");
                tv_new.setVisibility(View.GONE);
                tv_location.setVisibility(View.GONE);
                tv_root.setVisibility(View.GONE);
                tvServerLocation.setText(getString(R.string.hk_server));
                tvServerLocation.setVisibility(View.VISIBLE);
            } else if (cardType == 2) {
                tv_memory.setText("10G " + memoryStr);
                tv_system.setText(systemStr + " 7.1");
                tv_new.setVisibility(View.VISIBLE);
                tv_location.setVisibility(View.VISIBLE);
                tv_root.setVisibility(View.GONE);
                tvServerLocation.setVisibility(View.GONE);
            } else if (cardType == 3 || cardType == 31) {
                if (cardType == 31) {
                    tv_system.setText(systemStr + " 8.1");
                    tv_memory.setText("30G " + memoryStr);
                    tvServerLocation.setText(getString(R.string.sgp_server));
                    tvServerLocation.setVisibility(View.VISIBLE);
                } else {
                    tv_system.setText(systemStr + " 7.1");
                    tv_memory.setText("13G " + memoryStr);
                    tvServerLocation.setVisibility(View.GONE);
                }
                tv_new.setVisibility(View.GONE);
                tv_location.setVisibility(View.GONE);
                tv_root.setVisibility(View.GONE);
            }
        }
    }

    //更新已选套餐的描述
    private void updateDescription(int cardType) {
        // Card types with no branch here leave the previous description text unchanged.
        if (cardType == 1) {
            description.setText(getString(R.string.string_buy_svip));
        } else if (cardType == 2) {
            description.setText(getString(R.string.string_buy_qvip));
        } else if (cardType == 3) {
            description.setText(getString(R.string.string_buy_vip));
        } else if (cardType == 31) {
            description.setText(getString(R.string.string_buy_bvip));
        } else if (cardType == 32) {
            description.setText(getString(R.string.string_buy_kvip));
        }
    }

    //去确认购买
    private void checkout(boolean moneyIfNotEnough) {
        // This argument is true when Pay is tapped and false when a balance-change event triggers
        // a retry. When false, a shortfall does nothing, so a top-up that is still short does not
        // reopen the dialog.
        if (selectedPrice == null) {
            showToast(getString(R.string.toast_choose_package));
            return;
        }
        if (buyNum == 0) {
            showToast(getString(R.string.toast_check_purchase_amount));
            return;
        }
        // The cost is unit price times quantity, with no 0.01 scaling and no extraPrice. For
        // example, price 500 and buyNum 3 give needFee 1500; with a balance of 1200, Pay opens the
        // recharge dialog passing 1200 and 1500.
        float needFee = selectedPrice.getPrice() * buyNum;

        if (getViewModel().getBalance() < needFee) {
            if (moneyIfNotEnough) {
                RechargeBalanceDialog.newInstance(getViewModel().getBalance(), needFee, getViewModel().getPayMethods())
                        .show(getSupportFragmentManager(), "recharge");
            }
        } else {
            launchBuy();
        }
    }

    private void refreshPackageInfo() {
        // The loading dialog appears only while the view model's flag is set. The price-list
        // observer clears that flag on completion, so later tab switches load without the dialog
        // unless the flag is set again.
        if (getViewModel().isShowLoading()) {
            showLoadingDialog("");
        }

        // The texts are updated straight away from cardType; the package list follows
        // asynchronously through the price-list observer.
        updateDescription(cardType);
        updateSpecText(cardType);
        getViewModel().loadPriceList(cardType);
    }

    private void initBuyTypes(int defaultType) {
        // Tab labels and card-type ids are two parallel string lists. They are used only if both
        // exist, are non-empty and have equal length; otherwise the built-in constant arrays are
        // used.
        List<String> name = KeyValueStore.getInstance().getStringList("buy_name");
        List<String> type = KeyValueStore.getInstance().getStringList("buy_type");
        if (name == null || type == null || name.size() == 0 || type.size() == 0 || name.size() != type.size()) {
            name = Arrays.asList(AppConstants.cardTypeNames);
            type = Arrays.asList(AppConstants.cardTypeIds);
        }

        for (int i = 0; i < type.size(); i++) {
            RRadioButton radioButton = new RRadioButton(this);
            // The view id is the list index, and the tag holds the parsed card type. A non-numeric
            // type string throws NumberFormatException here.
            radioButton.setId(i);
            radioButton.getHelper().setBackgroundDrawableChecked(getResources().getDrawable(R.drawable.shape_bg_select_buy_device_radio));
            radioButton.getHelper().setBackgroundDrawablePressed(getResources().getDrawable(R.drawable.shape_bg_select_buy_device_radio));
            radioButton.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_white));
            radioButton.getHelper().setTextColorChecked(getResources().getColor(R.color.color_white));
            radioButton.getHelper().setTextColorPressed(getResources().getColor(R.color.color_white));
            radioButton.getHelper().setTextColorNormal(getResources().getColor(R.color.color_666666));
            radioButton.getHelper().setCornerRadius(ScreenUtils.dp2px(8), ScreenUtils.dp2px(8), 0, 0);
            RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1);
            radioButton.setPadding(0, ScreenUtils.dp2px(11), 0, ScreenUtils.dp2px(13));
            param.setMargins(ScreenUtils.dp2px(8), 17, 0, 0);
            radioButton.setLayoutParams(param);
            radioButton.setTextSize(16f);
            radioButton.setTypeface(Typeface.DEFAULT_BOLD);
            radioButton.setBackground(null);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setButtonDrawable(R.color.transparent);
            radioButton.setText(name.get(i));
            radioButton.setTag(Integer.parseInt(type.get(i)));
            // defaultType is an index into the list, not a card type. If it is out of range no tab
            // is checked, cardType stays 0 and no prices are requested.
            if (i == defaultType) {
                radioButton.setChecked(true);
                cardType = Integer.parseInt(type.get(defaultType));
                refreshPackageInfo();
            }
            rg_type.addView(radioButton);
        }

        // Attached after the loop, so checking the default tab above does not fire the listener.
        rg_type.setOnCheckedChangeListener(this::onBuyTypeChecked);
    }


    private void onBuyTypeChecked(RadioGroup group, int checkedId) {
        // android.widget.RadioGroup.OnCheckedChangeListener.onCheckedChanged()
        RadioButton selectedRadio = group.findViewById(checkedId);
        // isPressed limits the reaction to user touches. A selection change that is not made by
        // pressing the button leaves cardType unchanged and does not reload prices.
        if (selectedRadio != null && selectedRadio.isPressed()) {
            cardType = (Integer) selectedRadio.getTag();
            refreshPackageInfo();
        }
    }

    private void onNumberChanged(int count) {  //选中套餐与购买份数的计算
        // Called by AdderView with the new quantity. buyNum starts at 1, so the first total covers
        // one unit before any change arrives.
        buyNum = count;
        updatePriceText();
    }

    private void onPackageClick(BaseQuickAdapter adapter, View view, int position) {
        List<YunPhonePriceBean> listData = this.adapter.getData();
        // Position indexes the adapter's data, which may be the four-item subList. Because that
        // list is backed by priceList, the same bean objects are checked and cleared.
        if (null != listData && listData.size() > 0 && position >= 0) {
            selectedPrice = listData.get(position);
            // Clicking the package that is already checked skips the reset, but the list is still
            // refreshed and the total recomputed.
            if (!selectedPrice.isCheck()) {
                for (YunPhonePriceBean bean : priceList) {
                    bean.setCheck(false);
                }
                selectedPrice.setCheck(true);
            }
            this.adapter.notifyDataSetChanged();

            updatePriceText();
        }
    }

    private Unit onBalanceLoaded(ApiMyBalanceBean data) {
        // Stores the usable balance in the view model, where checkout and launchBuy read it.
        getViewModel().setBalance(data.getUsableDiamond());
        return null;
    }

    private Unit bindBalanceObserver(StateLiveData.ListenerBuilder builder) {
        builder.onSuccess(data -> onBalanceLoaded((ApiMyBalanceBean) data));
        return null;
    }

    private Unit onPayMethodsLoaded(ArrayList list) {
        // Stores the pay methods that checkout passes to the recharge dialog.
        getViewModel().setPayMethods(list);
        return null;
    }

    private Unit bindPayMethodsObserver(StateLiveData.ListenerBuilder builder) {
        builder.onSuccess(data -> onPayMethodsLoaded((ArrayList) data));
        return null;
    }

    private void launchBuy() {
        // Records the top-up click event before opening the buy screen with the unit price,
        // quantity and current balance.
        SingularEvents.trackTopUpClick();
        LauncherArouterHelper.launchBuyDevice(selectedPrice.getName(),
                selectedPrice.getPrice(),
                selectedPrice.getCardType(),
                buyNum,
                String.valueOf(selectedPrice.getId()),
                getViewModel().getBalance());
    }

    public void onPayResult(YunPhonePayBean bean) {
        int payNum = bean.getNum();
        float payAmount = bean.getPayAmount();
        // A non-zero pay amount from the server opens the buy screen with the server's amount,
        // count and id. A zero amount closes this page.
        if (payAmount != 0.0f) {
            LauncherArouterHelper.launchBuyDevice(selectedPrice.getName(),
                    payAmount,
                    selectedPrice.getCardType(),
                    payNum,
                    bean.getId(),
                    getViewModel().getBalance());
        } else {
            finish();
        }
    }

    public void showPayError(String state, String msg) {
        // Error code "-2" leads to a reservation prompt instead of a toast. Its right button calls
        // onReserveConfirmed, whose result arrives at the reserve observer and then
        // showReserveSuccess.
        if ("-2".equals(state)) { //预约
            String closeText = getString(R.string.good);
            String remindText = getString(R.string.arrival_remind);
            dialog = new SelectDialog()
                    .setContent(getString(R.string.warm_tip))
                    .setTitle(msg)
                    .setLeftButtonText(closeText)
                    .setRightButtonText(remindText)
                    .setRightListener(this::onReserveConfirmed);
            dialog.show(getSupportFragmentManager(), getActivityName());
        } else {
            showToast(msg);
        }
    }

    public void showReserveSuccess(ReserveInfo data) {
        String content = getString(R.string.subscribe_succeed);
        String buttonTxt = getString(R.string.determine);
        String title = getString(R.string.tip_arrival_remind);
        dialog = new SelectDialog(false, true)
                .setContent(content)
                .setTitle(String.format(title, data.getTotal()))
                .setRightButtonText(buttonTxt)
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialog();
                    }
                });
        dialog.show(getSupportFragmentManager(), getActivityName());
    }

    @Override
    public void initObserver() {
        getViewModel().getPriceListData().observeState(this, new CallbackStateLiveData.StateCallback<List<YunPhonePriceBean>>() {
            @Override
            public void onEmpty() {
                // An empty result is treated like a null list, so showPriceList clears the
                // adapter.
                showPriceList(null);
            }

            @Override
            public void onSuccess(List<YunPhonePriceBean> result) {
                showPriceList(result);
            }

            @Override
            public void onComplete() {
                // Clearing the flag here ensures the loading dialog opened by refreshPackageInfo
                // is hidden once, and is not shown again on later loads.
                if (getViewModel().isShowLoading()) {
                    getViewModel().setShowLoading(false);
                    hideLoadingDialog();
                }
            }

            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                StateLiveDataHelper.showErrorMessage(this, errorCode, errorMsg);
            }

            @Override
            public void onError(Throwable e) {
                StateLiveDataHelper.showError(this, e);
            }
        });


        getViewModel().getPayData().observeState(this, new CallbackStateLiveData.StateCallback<YunPhonePayBean>() {
            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                showPayError(String.valueOf(errorCode), errorMsg);
            }

            @Override
            public void onSuccess(YunPhonePayBean data) {
                onPayResult(data);
            }

            @Override
            public void onComplete() {
                hideLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                StateLiveDataHelper.showError(this, e);
            }

            @Override
            public void onEmpty() {
                StateLiveDataHelper.hideLoading(this);
            }
        });
        getViewModel().getReserveData().observeState(this, new CallbackStateLiveData.StateCallback<ReserveInfo>() {
            @Override
            public void onSuccess(ReserveInfo data) {
                showReserveSuccess(data);
            }

            @Override
            public void onFailed(Integer errorCode, String errorMsg) {
                StateLiveDataHelper.showErrorMessage(this, errorCode, errorMsg);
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

        getViewModel().getBalanceData().observeState(this, this::bindBalanceObserver);

        getViewModel().getPayMethodsData().observeState(this, this::bindPayMethodsObserver);

        // Code 11 carries a status parsed as an int, and status 2 closes the page. Code 37 carries
        // a balance parsed as a float, which triggers a silent checkout retry. Both subscriptions
        // are registered through addDisposable.
        addDisposable(EventBus.subscriberForCode(11)
                .onNext((event) -> onPayStatusChanged(event))
                .subscribe());
        addDisposable(EventBus.subscriberForCode(37)
                .onNext((event) -> onAmountChanged(event))
                .subscribe());
    }

    @Override
    public void initData() {
        // Balance and pay methods are loaded once per activity. Both arrive through the observers
        // above and are kept in the view model.
        getViewModel().loadBalance();
        getViewModel().loadPayMethods();
    }

    private void onPayStatusChanged(Object event) throws Exception {
        // Integer.parseInt throws on non-numeric event text; the method declares throws Exception.
        int changeType = Integer.parseInt(event.toString());

        if (changeType == 2) {
            finish();
        }
    }

    /**
     * 选中套餐后点击购买套餐的功能
     */
    private void onAmountChanged(Object amount) throws Exception {
        // The new balance replaces the stored one before checkout(false) runs. Checkout then opens
        // the buy screen only if the balance now covers the cost.
        float balance = Float.parseFloat(amount.toString());
        getViewModel().setBalance(balance);
        checkout(false);
    }

    private void onReserveConfirmed(View view) {
        dialog.dismissDialog();
        // Reserves the package that was selected when the prompt appeared, using its id.
        getViewModel().reserve(selectedPrice.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_yun_phone_pay;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.add_cloud_phone));
        topBar.addRightImageButton(R.drawable.ic_newbie_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startNewbieOffer(YunPhonePayActivity.this, true);
            }
        });
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //初始化
        adapter = new YunPhonePayAdapter();
        rcyMeal.setLayoutManager(new LinearLayoutManager(this));
        rcyMeal.setAdapter(adapter);

        // The number listener has to be attached before initBuyTypes triggers the first price
        // load, so later quantity changes update the total.
        adderView.setOnValueChangeListene(this::onNumberChanged);

        adapter.setOnItemClickListener(this::onPackageClick);

        // init radioButton
        initBuyTypes(0);
    }

    public void showPriceList(List<YunPhonePriceBean> prices) {
        if (prices != null && prices.size() > 0) {
            // Each new list starts collapsed with the "more packages" label and icon, whatever the
            // previous expanded state was.
            expanded = false;
            this.priceList = prices;

            tvMore.setText(getString(R.string.more_packages));
            tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_off), null);

            //拿到了套餐列表
            selectedPrice = prices.get(0);
            selectedPrice.setCheck(true);

            //更新选中套餐的价格
            updatePriceText();

            if (prices.size() > MAX_VISIBLE_COUNT) {
                more.setVisibility(View.VISIBLE);

                // subList is a view backed by prices, so check flags set through either one are
                // shared.
                List<YunPhonePriceBean> firstPrices = prices.subList(0, MAX_VISIBLE_COUNT);
                adapter.setNewData(firstPrices);
            } else {
                more.setVisibility(View.GONE);
                adapter.setNewData(prices);
            }
        } else {
            // A null or empty result clears the list and leaves selectedPrice pointing at the
            // previous package.
            adapter.setNewData(null);
        }
    }

    @OnClick({R2.id.pay, R2.id.more})
    public void onViewClicked(View view) {
        int id = view.getId();

        if (id == R.id.pay) {
            // The throttle is applied before checkout so a quick second tap on Pay within one
            // second is ignored.
            app.common.util.ClickThrottle.throttle(view, 1000L);

            checkout(true);
        } else if (id == R.id.more) {
            ////处理显示更多套餐
            if (expanded) {
                expanded = false;
                // When expanded, the adapter holds the full priceList, so collapsing cuts it back
                // to a subList view of the first four items.
                List<YunPhonePriceBean> listBeans = adapter.getData();
                if (listBeans.size() > MAX_VISIBLE_COUNT) {
                    adapter.setNewData(listBeans.subList(0, MAX_VISIBLE_COUNT));
                }
                tvMore.setText(getString(R.string.more_packages));
                tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_off), null);
            } else {
                expanded = true;
                // Expanding shows the whole priceList, including the beans whose check flags the
                // subList shared.
                adapter.setNewData(priceList);
                tvMore.setText(getString(R.string.collapse));
                tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_list_on), null);
            }
        }
    }

    @Nullable
    @Override
    public View getToolbar() {
        return topBar;
    }

    /**
     * The quantity used by both the displayed total and checkout.
     */
    private int buyNum = 1;

    private int extraCount = 0;

    /**
     * Added to the unit price only in the displayed total; checkout leaves it out.
     */
    private float extraPrice = 0;
}
