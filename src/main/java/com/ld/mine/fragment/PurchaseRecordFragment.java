/*
 * Lists device orders in a refreshable list. onRefresh and onLoadMore set the page in
 * BuyRecordViewModel and request it, and the consume-records observer then replaces or appends
 * rows. Cancelling goes through a SelectDialog to cancelPayOrder, and its success reloads the list
 * from the first page.
 */
package com.ld.mine.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.base.arch.base.android.refresh.BaseRefreshFragment;
import com.ld.common.bean.OrderItemThis;
import com.ld.common.bean.RechargeRsp;
import com.ld.common.databinding.CommonRefreshLayoutBinding;
import com.ld.common.ui.SelectDialog;
import com.ld.mine.R;
import com.ld.mine.adapter.RechargeListAdapter;
import com.ld.mine.viewmodel.BuyRecordViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.Unit;

/**
 * Purchase tab of BuyRecordActivity: the user's device orders, a page at a time. Tapping an unpaid
 * order (status 0) asks whether to cancel it.
 */
public class PurchaseRecordFragment extends BaseRefreshFragment<BuyRecordViewModel, CommonRefreshLayoutBinding> {

    private final RechargeListAdapter adapter = new RechargeListAdapter(null);

    public PurchaseRecordFragment() {
        // CommonRefreshLayoutBinding's root is the same SmartRefreshLayout that findRefreshLayout
        // returns.
        super(CommonRefreshLayoutBinding::inflate);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        getBinding().recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recycleView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.item_empty_common, getBinding().recycleView);
        adapter.setOnItemClickListener(this::onOrderClick);
    }

    @Override
    public void initObserver() {
        getViewModel().getConsumeRecordsLivaData().observeState(this, builder -> {
            builder.onSuccess(this::showOrders);
            builder.onComplete(() -> {
                // The page count comes from the view model, not from the response, and is passed
                // on after each load completes.
                updateRefreshState(getViewModel().getTotalPages());
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        getViewModel().getCancelOrderLd().observeState(this, builder -> {
            builder.onSuccess(data -> {
                toast(getString(R.string.order_cancelled));
                // Reloads from page one so the cancelled order appears with its new state.
                onRefresh();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    private Unit showOrders(RechargeRsp rsp) {
        // The first page replaces the list, and a null record list is passed to setNewData as it
        // is. Later pages append only a non-null list.
        if (getViewModel().isFirstPage()) {
            adapter.setNewData(rsp.records);
        } else if (rsp.records != null) {
            adapter.addData(rsp.records);
        }
        return Unit.INSTANCE;
    }

    private void onOrderClick(BaseQuickAdapter a, android.view.View view, int position) {
        OrderItemThis order = adapter.getData().get(position);
        // Any nonzero status returns before a dialog is built.
        if (order.status != 0) {
            return;
        }
        SelectDialog dialog = new SelectDialog();
        dialog.setTitle(getString(R.string.cancel_order_tip));
        // The order is captured when the dialog opens, so confirming cancels that order even if
        // the list has reloaded since.
        dialog.setRightListener(v -> getViewModel().cancelPayOrder(order.id));
        dialog.show(getChildFragmentManager(), "cancel_order");
    }

    @Override
    public RefreshLayout findRefreshLayout() {
        return getBinding().refreshView;
    }

    @Override
    public void onRefresh() {
        // Called with true here and false in onLoadMore. showOrders then relies on isFirstPage to
        // choose between replacing and appending.
        getViewModel().updatePage(true);
        getViewModel().getConsumeRecords();
    }

    @Override
    public void onLoadMore() {
        getViewModel().updatePage(false);
        getViewModel().getConsumeRecords();
    }
}
