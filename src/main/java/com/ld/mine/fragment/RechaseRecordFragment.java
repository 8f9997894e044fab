/*
 * A recharge-record list built on the same refresh pattern as the purchase tab but backed by
 * RechargeViewModel. onRefresh and onLoadMore set the page and call getRechargeRecordList. The
 * recordListLd observer fills the adapter and then passes the view model's page total to
 * updateRefreshState. Rows have no click handling.
 */
package com.ld.mine.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ld.base.arch.base.android.refresh.BaseRefreshFragment;
import com.ld.common.bean.ApiRechargeRecordBean;
import com.ld.common.databinding.CommonRefreshLayoutBinding;
import com.ld.mine.R;
import com.ld.pay.adapter.RechargeRecordAdapter;
import com.ld.pay.viewmodel.RechargeViewModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import kotlin.Unit;

/**
 * Recharge tab of BuyRecordActivity: the user's diamond recharges, a page at a time.
 */
public class RechaseRecordFragment extends BaseRefreshFragment<RechargeViewModel, CommonRefreshLayoutBinding> {

    private final RechargeRecordAdapter adapter = new RechargeRecordAdapter();

    public RechaseRecordFragment() {
        super(CommonRefreshLayoutBinding::inflate);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        getBinding().recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recycleView.setAdapter(adapter);
        // When there are no rows, item_empty_common is shown inside the RecyclerView.
        adapter.setEmptyView(R.layout.item_empty_common, getBinding().recycleView);
    }

    @Override
    public void initObserver() {
        getViewModel().getRecordListLd().observeState(this, builder -> {
            builder.onSuccess(this::showRecords);
            builder.onComplete(() -> {
                updateRefreshState(getViewModel().getTotalPages());
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    private Unit showRecords(ApiRechargeRecordBean bean) {
        // Page one replaces the rows and passes a null record list straight to setNewData; later
        // pages append and skip a null list.
        if (getViewModel().isFirstPage()) {
            adapter.setNewData(bean.records);
        } else if (bean.records != null) {
            adapter.addData(bean.records);
        }
        return Unit.INSTANCE;
    }

    @Override
    public RefreshLayout findRefreshLayout() {
        return getBinding().refreshView;
    }

    @Override
    public void onRefresh() {
        getViewModel().updatePage(true);
        getViewModel().getRechargeRecordList();
    }

    @Override
    public void onLoadMore() {
        // false moves to the next page. The rows arrive through the recordListLd observer, not as
        // a return value.
        getViewModel().updatePage(false);
        getViewModel().getRechargeRecordList();
    }
}
