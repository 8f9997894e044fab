/*
 * Shows newbie offers grouped by card type in one list, keeps a single selection, and checks the
 * balance before buying. initData starts three loads whose results arrive through initObserver:
 * the offer list rebuilds the rows, while the balance and pay methods are stored on the view model
 * for checkout. The pay button and a recharge answer both end in checkout, and a paid order then
 * closes the screen.
 */
package com.ld.yunphone.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ld.base.arch.base.android.ViewBindingActivity;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.NewbieOfferMultipleBean;
import com.ld.common.bean.YunPhonePriceBean;
import com.ld.network.observer.CallbackStateLiveData;
import com.ld.pay.dialog.RechargeBalanceDialog;
import com.ld.yunphone.R;
import com.ld.yunphone.adapter.YunNewbieAdapter;
import com.ld.yunphone.databinding.ActYunNewbieBinding;
import com.ld.yunphone.viewmodel.YunPhonePayViewModel;

import app.constants.AppConstants;
import app.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * Newbie offers: discounted packages under the name of their card type. The chosen one is bought once
 * through the order screen when the balance covers it; otherwise the recharge sheet opens.
 */
public class NewbieOfferActivity extends ViewBindingActivity<YunPhonePayViewModel, ActYunNewbieBinding> {
    private YunNewbieAdapter adapter;
    /**
     * The offer bean currently checked; it is cleared whenever the list is rebuilt, since its row
     * is gone.
     */
    private YunPhonePriceBean selectedPrice;

    public NewbieOfferActivity() {
        super(ActYunNewbieBinding::inflate);
    }

    @Nullable
    @Override
    public View getToolbar() {
        return getBinding().topBar;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        getBinding().topBar.setTitleText(getString(R.string.newbie_offer));
        getBinding().topBar.getBackView().setOnClickListener(v -> finish());
        adapter = new YunNewbieAdapter(null);
        getBinding().rcyGame.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rcyGame.setAdapter(adapter);
        // Clicks on title or empty rows are ignored in onOfferClick.
        adapter.setOnItemClickListener((a, view, position) -> onOfferClick(position));
        getBinding().pay.setOnClickListener(v -> checkout(true));
    }

    @Override
    public void initObserver() {
        getViewModel().getNewbieListData().observeState(this, new CallbackStateLiveData.StateCallback<List<YunPhonePriceBean>>() {
            @Override
            public void onSuccess(List<YunPhonePriceBean> list) {
                showOffers(list);
            }

            @Override
            public void onEmpty() {
                // An empty result still rebuilds the list, with the empty-row placeholder.
                showOffers(null);
            }
        });
        getViewModel().getBalanceData().observeState(this, builder -> {
            builder.onSuccess(bean -> {
                // Only success is handled; the usable diamonds become the balance that checkout
                // compares against.
                getViewModel().setBalance(bean.getUsableDiamond());
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        getViewModel().getPayMethodsData().observeState(this, builder -> {
            builder.onSuccess(list -> {
                getViewModel().setPayMethods(list);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        // 11 with 2: the order was paid; 37: the balance after a recharge, so the purchase goes on.
        addDisposable(EventBus.subscriberForCode(11).onNext(o -> {
            // Any other value of event 11 leaves the screen open.
            if (Integer.parseInt(o.toString()) == 2) {
                finish();
            }
        }).subscribe());
        addDisposable(EventBus.subscriberForCode(37).onNext(o -> {
            getViewModel().setBalance(Float.parseFloat(o.toString()));
            // Passing false means that if the new balance still falls short, nothing opens and the
            // recharge sheet does not reappear.
            checkout(false);
        }).subscribe());
    }

    @Override
    public void initData() {
        // The three loads run independently; until the balance arrives, checkout uses the view
        // model's current value.
        getViewModel().loadNewbieList();
        getViewModel().loadBalance();
        getViewModel().loadPayMethods();
    }

    private void showOffers(List<YunPhonePriceBean> list) {
        List<NewbieOfferMultipleBean> rows = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            rows.add(row(NewbieOfferMultipleBean.TYPE_CATEGORY_EMPTY, null, null));
        } else {
            List<String> types = Arrays.asList(AppConstants.cardTypeIds);
            // Starting at MIN_VALUE makes the first bean open a title row, unless its card type is
            // MIN_VALUE itself.
            int cardType = Integer.MIN_VALUE;
            for (YunPhonePriceBean bean : list) {
                // Only a change between neighbours adds a title, so types 3, 3, 5, 3 give three
                // title rows, with type 3 titled twice.
                if (bean.getCardType() != cardType) {
                    cardType = bean.getCardType();
                    int i = types.indexOf(String.valueOf(cardType));
                    // A type missing from cardTypeIds is titled with its number; a found index
                    // reads cardTypeNames, so the two arrays must line up.
                    String title = i < 0 ? String.valueOf(cardType) : AppConstants.cardTypeNames[i];
                    rows.add(row(NewbieOfferMultipleBean.TYPE_CATEGORY_TITLE, title, null));
                }
                rows.add(row(NewbieOfferMultipleBean.TYPE_CATEGORY_CONTENT, null, bean));
            }
        }
        selectedPrice = null;
        adapter.setNewData(rows);
    }

    private static NewbieOfferMultipleBean row(int type, String title, YunPhonePriceBean bean) {
        NewbieOfferMultipleBean row = new NewbieOfferMultipleBean();
        row.type = type;
        row.categoryTitle = title;
        row.bean = bean;
        return row;
    }

    private void onOfferClick(int position) {
        YunPhonePriceBean bean = adapter.getData().get(position).bean;
        if (bean == null) {
            return;
        }
        if (selectedPrice != null) {
            // Unchecking the old bean keeps the selection single.
            selectedPrice.setCheck(false);
        }
        selectedPrice = bean;
        bean.setCheck(true);
        // A full refresh redraws both the old and the new checked rows.
        adapter.notifyDataSetChanged();
    }

    /**
     * One phone of the chosen offer; a shortfall opens the recharge sheet only when asked (the pay button).
     */
    private void checkout(boolean rechargeIfNotEnough) {
        if (selectedPrice == null) {
            showToast(getString(R.string.toast_choose_package));
            return;
        }
        float balance = getViewModel().getBalance();
        // A balance equal to the price is enough. With 50 against 80, the pay button opens the
        // recharge sheet with both amounts; with 100, the order screen opens.
        if (balance < selectedPrice.getPrice()) {
            if (rechargeIfNotEnough) {
                RechargeBalanceDialog.newInstance(balance, selectedPrice.getPrice(), getViewModel().getPayMethods())
                        .show(getSupportFragmentManager(), "recharge");
            }
        } else {
            // One phone, the price id as a string and the balance go to the order screen, which
            // treats the order as a purchase since no device ids are given.
            LauncherArouterHelper.launchBuyDevice(selectedPrice.getName(), selectedPrice.getPrice(),
                    selectedPrice.getCardType(), 1, String.valueOf(selectedPrice.getId()), balance);
        }
    }
}
