package com.ld.pay.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.base.arch.base.android.refresh.BaseRefreshActivity
import com.ld.pay.R
import com.ld.pay.adapter.RechargeRecordAdapter
import com.ld.pay.databinding.ActRechargeRecordLayoutBinding
import com.ld.pay.viewmodel.RechargeViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class RechargeRecordActivity :
    BaseRefreshActivity<RechargeViewModel, ActRechargeRecordLayoutBinding>(
        ActRechargeRecordLayoutBinding::inflate
    ) {
    private val adapter by lazy { RechargeRecordAdapter() }

    override fun initViewObservable() {
        viewModel.recordListLiveData.observeState(this) {
            onSuccess {
                // An empty later page falls through to addData, which appends nothing and keeps
                // the rows already loaded.
                if (it.records.isEmpty() && viewModel.isFirstPage()) {
                    // Nothing on the first page: show the empty placeholder
                    adapter.setNewData(null)
                    adapter.setEmptyView(R.layout.item_empty_common, mBinding.recyclerView)
                } else {
                    // The first page replaces the list so a pull-to-refresh drops stale rows;
                    // later pages are appended.
                    if (viewModel.isFirstPage()) {
                        adapter.setNewData(it.records)
                    } else {
                        adapter.addData(it.records)
                    }
                }
            }
            onComplete {
                updateRefreshState()
            }
        }
    }

    override fun initData() {
        autoRefresh()
    }

    override fun getRefreshLayout(): RefreshLayout {
        return mBinding.refreshView
    }

    override fun initView(savedInstanceState: Bundle?) {
        e.l.a.c.c.d_2.E(this, mBinding.topBar)
        mBinding.topBar.setTitle(getString(R.string.recharge_bill))
        mBinding.topBar.backView.setOnClickListener {
            onBackPressed()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
    }

    override fun initListeners() {

    }

    /**
     * Refresh and load-more make the same call, so the view model decides which page to fetch; the
     * observer relies on isFirstPage() matching that choice.
     */
    override fun onRefresh() {
        viewModel.queryRechargeRecordList()
    }

    override fun onLoadMore() {
        viewModel.queryRechargeRecordList()
    }

}
