package com.ld.pay.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ld.base.arch.utils.LoadingDialog;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.common.bean.ApiMyBalanceBean;
import com.ld.common.bean.ApiPayMoneyList;
import com.ld.common.bean.GoogleRecordBean;
import com.ld.common.ui.SelectDialog;
import com.ld.common.ui.itemdecoration.TwoGridItemMarginDecoration;
import com.ld.pay.R;
import com.ld.pay.adapter.WalletRechargeAdapter;
import com.ld.pay.util.GooglePayHelper;
import com.ld.pay.viewmodel.TopupViewModel;

import app.util.ext.ToastUtils;
import app.common.util.ScreenUtils;
import app.event.EventBus;
import app.common.util.PriceFormatter;
import com.ld.base.arch.base.android.BaseApplication;
import app.common.util.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description 充值钻石弹窗
 */
public final class RechargeBalanceDialog extends BottomSheetDialogFragment implements GooglePayHelper.PayCallback {

    @NotNull
    public static final Factory Companion = new Factory(null);
    private float mPayAmount;
    @Nullable
    private ArrayList<ApiPayMoneyList> mDatas;
    @Nullable
    private Context mContext;
    private TopupViewModel mViewModel;
    @Nullable
    private WalletRechargeAdapter mAdapter;
    @Nullable
    private LoadingDialog loadingDialog;
    @Nullable
    private TextView tvBalance;
    private float mMyBalance = -1.0f;

    /**
     * Selects the first item whose price covers the missing amount, or the last item if none does.
     */
    private final void selectDefaultItem() {
        ArrayList<ApiPayMoneyList> items = this.mDatas;
        if (items == null) {
            return;
        }
        int selected = 0;
        for (ApiPayMoneyList item : items) {
            item.setSelect(false);
            if (item.getPrice() >= this.mPayAmount - this.mMyBalance && selected == 0) {
                selectItem(item);
                selected = 1;
            }
        }
        if (selected == 0 && !items.isEmpty()) {
            ArrayList<ApiPayMoneyList> arrayList2 = this.mDatas;
            Intrinsics.checkNotNull(arrayList2);
            ArrayList<ApiPayMoneyList> arrayList3 = this.mDatas;
            Intrinsics.checkNotNull(arrayList3);
            Object obj = arrayList2.get(arrayList3.size() - 1);
            Intrinsics.checkExpressionValueIsNotNull(obj, "this.mDatas!![this.mDatas!!.size - 1]");
            selectItem((ApiPayMoneyList) obj);
        }
    }

    private final void observeViewModel() {
        if (this.mMyBalance < 0.0f) {
            TopupViewModel topupViewModel = this.mViewModel;
            if (topupViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            topupViewModel.loadBalance();
        }
        if (this.mDatas == null) {
            TopupViewModel topupViewModel2 = this.mViewModel;
            if (topupViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            topupViewModel2.loadPayMoneyList();
        }
        selectDefaultItem();
        TopupViewModel topupViewModel3 = this.mViewModel;
        if (topupViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel3.loading.observe(this, bool -> onHideLoadingEvent(this, bool));
        TopupViewModel topupViewModel4 = this.mViewModel;
        if (topupViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel4.balance.observe(this, bean -> onBalanceLoaded(this, bean));
        TopupViewModel topupViewModel5 = this.mViewModel;
        if (topupViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel5.payMoneyList.observe(this, list -> onPayMoneyListLoaded(this, list));
        TopupViewModel topupViewModel6 = this.mViewModel;
        if (topupViewModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel6.retryRecord.observe(this, bean -> onReportRecord(this, bean));
        TopupViewModel topupViewModel7 = this.mViewModel;
        if (topupViewModel7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel7.paySucceed.observe(this, bool -> onPaySuccess(this, bool));
    }

    private static final void onHideLoadingEvent(RechargeBalanceDialog rechargeBalanceDialog, Boolean bool) {
        Intrinsics.checkParameterIsNotNull(rechargeBalanceDialog, "this$0");
        rechargeBalanceDialog.hideLoading();
    }

    private static final void onBalanceLoaded(RechargeBalanceDialog rechargeBalanceDialog, ApiMyBalanceBean apiMyBalanceBean) {
        Intrinsics.checkParameterIsNotNull(rechargeBalanceDialog, "this$0");
        rechargeBalanceDialog.mMyBalance = apiMyBalanceBean.getUsableDiamond();
        rechargeBalanceDialog.updateBalanceText();
    }

    private static final void onPayMoneyListLoaded(RechargeBalanceDialog rechargeBalanceDialog, ArrayList<ApiPayMoneyList> list) {
        Intrinsics.checkParameterIsNotNull(rechargeBalanceDialog, "this$0");
        rechargeBalanceDialog.mDatas = list;
        rechargeBalanceDialog.selectDefaultItem();
        BaseQuickAdapter baseQuickAdapter = rechargeBalanceDialog.mAdapter;
        Intrinsics.checkNotNull(baseQuickAdapter);
        baseQuickAdapter.setList(list);
    }

    private static final void onReportRecord(RechargeBalanceDialog rechargeBalanceDialog, GoogleRecordBean googleRecordBean) {
        Intrinsics.checkParameterIsNotNull(rechargeBalanceDialog, "this$0");
        String token = googleRecordBean.token;
        Intrinsics.checkExpressionValueIsNotNull(token, "it.token");
        String sku = googleRecordBean.sku;
        Intrinsics.checkExpressionValueIsNotNull(sku, "it.sku");
        rechargeBalanceDialog.showReportDialog(token, sku, googleRecordBean.type);
    }

    private static final void onPaySuccess(RechargeBalanceDialog rechargeBalanceDialog, Boolean bool) {
        Intrinsics.checkParameterIsNotNull(rechargeBalanceDialog, "this$0");
        TopupViewModel topupViewModel = rechargeBalanceDialog.mViewModel;
        if (topupViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel.orderId = "";
        EventBus eventCenter = EventBus.getInstance();
        float balance = rechargeBalanceDialog.mMyBalance;
        TopupViewModel topupViewModel2 = rechargeBalanceDialog.mViewModel;
        if (topupViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        // Event 37 carries the new balance after the recharge.
        eventCenter.postEvent(37, balance + topupViewModel2.amount);
        rechargeBalanceDialog.dismiss();
    }

    private final void initView(View view) {
        View findViewById = view.findViewById(R.id.recycleView);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.recycleView)");
        RecyclerView recyclerView = (RecyclerView) findViewById;
        this.tvBalance = view.findViewById(R.id.tv_banlance);
        updateBalanceText();
        view.findViewById(R.id.tv_pay).setOnClickListener(it -> onPayClick(this, it));
        this.mAdapter = new WalletRechargeAdapter(this.mDatas);
        recyclerView.addItemDecoration(new TwoGridItemMarginDecoration(ScreenUtils.dp2px(getContext(), 16), ScreenUtils.dp2px(getContext(), 10), ScreenUtils.dp2px(getContext(), 16)));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(this.mAdapter);
        BaseQuickAdapter baseQuickAdapter = this.mAdapter;
        if (baseQuickAdapter != null) {
            baseQuickAdapter.setOnItemClickListener((adapter, itemView, position) -> onItemClick(this, adapter, itemView, position));
        }
    }

    private static final void onItemClick(RechargeBalanceDialog rechargeBalanceDialog, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intrinsics.checkParameterIsNotNull(rechargeBalanceDialog, "this$0");
        Intrinsics.checkParameterIsNotNull(baseQuickAdapter, "$noName_0");
        Intrinsics.checkParameterIsNotNull(view, "$noName_1");
        BaseQuickAdapter adapter = rechargeBalanceDialog.mAdapter;
        Intrinsics.checkNotNull(adapter);
        List data = adapter.getData();
        if (!data.isEmpty() && position < data.size()) {
            int index = 0;
            for (Object next : data) {
                ApiPayMoneyList apiPayMoneyList = (ApiPayMoneyList) next;
                if (index == position) {
                    rechargeBalanceDialog.selectItem(apiPayMoneyList);
                } else {
                    apiPayMoneyList.setSelect(false);
                }
                index++;
            }
            RecyclerView.Adapter recyclerAdapter = rechargeBalanceDialog.mAdapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    private static final void onPayClick(RechargeBalanceDialog rechargeBalanceDialog, View view) {
        Intrinsics.checkParameterIsNotNull(rechargeBalanceDialog, "this$0");
        Intrinsics.checkExpressionValueIsNotNull(view, "it");
        ClickThrottle.throttle(view, 1000L);
        rechargeBalanceDialog.showLoading();
        TopupViewModel topupViewModel = rechargeBalanceDialog.mViewModel;
        if (topupViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel.createOrder(topupViewModel.selectedPriceId);
    }

    private final boolean isLoadingShowing() {
        LoadingDialog loadingDialog = this.loadingDialog;
        return loadingDialog != null && loadingDialog.isShowing();
    }

    private final void showLoading() {
        if (this.loadingDialog == null) {
            LoadingDialog dialog = new LoadingDialog(getContext());
            this.loadingDialog = dialog;
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(dialogInterface -> onLoadingDismiss(this, dialogInterface));
        }
        if (!isLoadingShowing()) {
            LoadingDialog dialog2 = this.loadingDialog;
            Intrinsics.checkNotNull(dialog2);
            dialog2.show();
        }
    }

    private static final void onLoadingDismiss(RechargeBalanceDialog rechargeBalanceDialog, DialogInterface dialogInterface) {
        Intrinsics.checkParameterIsNotNull(rechargeBalanceDialog, "this$0");
        LoadingDialog loadingDialog = rechargeBalanceDialog.loadingDialog;
        Intrinsics.checkNotNull(loadingDialog);
        loadingDialog.release();
    }

    private final void showReportDialog(String token, String sku, int type) {
        SelectDialog selectDialog = new SelectDialog();
        selectDialog.setContent(getString(R.string.tip));
        selectDialog.setTitle(getString(R.string.dialog_pay_report_text));
        selectDialog.setRightButtonText(getString(R.string.dialog_pay_report_right_btn));
        selectDialog.setLeftButtonText(getString(R.string.cancel));
        selectDialog.setLeftListener(view -> onReportCancel(this, view));
        selectDialog.setRightListener(view -> onReportConfirm(type, this, token, sku, view));
        selectDialog.show(getChildFragmentManager(), "show_report");
    }

    private static final void onReportCancel(RechargeBalanceDialog rechargeBalanceDialog, View view) {
        Intrinsics.checkParameterIsNotNull(rechargeBalanceDialog, "this$0");
        rechargeBalanceDialog.hideLoading();
    }

    /**
     * Type 1 re-reports the payment, type 2 re-reports the consumption.
     */
    private static final void onReportConfirm(int type, RechargeBalanceDialog rechargeBalanceDialog, String token, String sku, View view) {
        Intrinsics.checkParameterIsNotNull(rechargeBalanceDialog, "this$0");
        Intrinsics.checkParameterIsNotNull(token, "$token");
        Intrinsics.checkParameterIsNotNull(sku, "$sku");
        if (type == TopupViewModel.RECORD_TYPE_PAY) {
            TopupViewModel topupViewModel = rechargeBalanceDialog.mViewModel;
            if (topupViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            topupViewModel.retryNotifyPay(token, sku);
        } else if (type == TopupViewModel.RECORD_TYPE_CONSUME) {
            TopupViewModel topupViewModel2 = rechargeBalanceDialog.mViewModel;
            if (topupViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            topupViewModel2.retryNotifyConsume(token, sku);
        }
    }

    private final void hideLoading() {
        if (this.loadingDialog != null && isLoadingShowing()) {
            LoadingDialog loadingDialog = this.loadingDialog;
            Intrinsics.checkNotNull(loadingDialog);
            loadingDialog.dismissLoading();
        }
    }

    public final void selectItem(@NotNull ApiPayMoneyList apiPayMoneyList) {
        Intrinsics.checkParameterIsNotNull(apiPayMoneyList, "item");
        TopupViewModel topupViewModel = this.mViewModel;
        if (topupViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel.productId = apiPayMoneyList.getProductId();
        TopupViewModel topupViewModel2 = this.mViewModel;
        if (topupViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel2.selectedPriceId = apiPayMoneyList.getId();
        TopupViewModel topupViewModel3 = this.mViewModel;
        if (topupViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel3.productName = apiPayMoneyList.getName();
        TopupViewModel topupViewModel4 = this.mViewModel;
        if (topupViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel4.amount = apiPayMoneyList.getPrice();
        apiPayMoneyList.setSelect(true);
    }

    public final void updateBalanceText() {
        if (this.mMyBalance >= 0.0f && this.mContext != null) {
            TextView textView = this.tvBalance;
            if (textView != null) {
                StringBuilder sb = new StringBuilder();
                Context context = this.mContext;
                sb.append(context == null ? null : context.getString(R.string.balance_suffix)).append(' ');
                Context context2 = this.mContext;
                Intrinsics.checkNotNull(context2);
                textView.setText(sb.append(PriceFormatter.format(context2, this.mMyBalance)).toString());
            }
        }
    }

    @Override
    public void onPayCanceled() {
        hideLoading();
    }

    public final void showNotCompletedTip() {
        SelectDialog selectDialog = new SelectDialog(false, true);
        selectDialog.setContent(getString(R.string.tip));
        selectDialog.setTitle(getString(R.string.recharge_is_not_ompleted_tip));
        selectDialog.setRightButtonText(getString(R.string.confirm));
        selectDialog.setRightListener(view -> {
        });
        selectDialog.show(getChildFragmentManager(), "show_error_tip");
    }

    @Override
    @SuppressLint({"UseRequireInsteadOfGet"})
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            Intrinsics.checkNotNull(arguments);
            this.mMyBalance = arguments.getFloat("skip_key_balance");
            Bundle arguments2 = getArguments();
            Intrinsics.checkNotNull(arguments2);
            this.mPayAmount = arguments2.getFloat("skip_key_float");
            Bundle arguments3 = getArguments();
            Intrinsics.checkNotNull(arguments3);
            this.mDatas = arguments3.getParcelableArrayList("skip_key_data");
        }
        ViewModel viewModel = new ViewModelProvider(this).get(TopupViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProvider(this).get(TopupViewModel::class.java)");
        TopupViewModel topupViewModel = (TopupViewModel) viewModel;
        this.mViewModel = topupViewModel;
        if (topupViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel.payHelper = GooglePayHelper.Companion.getInstance();
        TopupViewModel topupViewModel2 = this.mViewModel;
        if (topupViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel2.payHelper.connect(this, false, false);
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        this.mContext = getContext();
        Context context = this.mContext;
        if (context == null) {
            context = BaseApplication.getInstance();
        }
        this.mContext = context;
        Intrinsics.checkNotNull(context);
        return new BottomSheetDialog(context, R.style.Theme_Design_Light_BottomSheetDialog);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.recharge_balance_layout, viewGroup, false);
        observeViewModel();
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TopupViewModel topupViewModel = this.mViewModel;
        if (topupViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel.payHelper.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        if (bottomSheetDialog != null) {
            Window window = bottomSheetDialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.findViewById(R.id.design_bottom_sheet).setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onConsumed(@NotNull String token, @NotNull String sku) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(sku, "sku");
        TopupViewModel topupViewModel = this.mViewModel;
        if (topupViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel.retryNotifyConsume(token, sku);
    }

    @Override
    public void onPayFailed(@Nullable String msg, @Nullable Integer errorCode) {
        TopupViewModel topupViewModel = this.mViewModel;
        if (topupViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel.orderId = "";
        hideLoading();
        // -11 means the recharge was not completed.
        if (errorCode != null && errorCode.intValue() == -11) {
            showNotCompletedTip();
        } else if (msg != null) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onPurchased(@NotNull String token, @NotNull String sku) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(sku, "sku");
        showLoading();
        TopupViewModel topupViewModel = this.mViewModel;
        if (topupViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel.savePayHistory(token, sku);
        TopupViewModel topupViewModel2 = this.mViewModel;
        if (topupViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        topupViewModel2.retryNotifyPay(token, sku);
    }

    @JvmStatic
    @NotNull
    public static final RechargeBalanceDialog newInstance(float balance, float payAmount, @Nullable ArrayList<ApiPayMoneyList> rechargeItems) {
        return Companion.newInstance(balance, payAmount, rechargeItems);
    }

    public void onPayStart() {
    }

    public static final class Factory {
        private Factory() {
        }

        @JvmStatic
        @NotNull
        public final RechargeBalanceDialog newInstance(float balance, float payAmount, @Nullable ArrayList<ApiPayMoneyList> rechargeItems) {
            Bundle bundle = new Bundle();
            bundle.putFloat("skip_key_balance", balance);
            bundle.putFloat("skip_key_float", payAmount);
            bundle.putParcelableArrayList("skip_key_data", rechargeItems);
            RechargeBalanceDialog rechargeBalanceDialog = new RechargeBalanceDialog();
            rechargeBalanceDialog.setArguments(bundle);
            return rechargeBalanceDialog;
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
