/*
 * Shows the recharge bill as a pull-to-refresh, load-more list. Refresh and load-more both ask the
 * view model for records, and the activity observes recordListLd for the result. The view model's
 * isFirstPage check decides whether the adapter's rows are replaced or appended. Loading starts
 * automatically from initData.
 */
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

    override fun initObserver() {
        viewModel.recordListLd.observeState(this) {
            it.onSuccess {
                // An empty later page falls to the else branch and appends nothing, so rows
                // already loaded stay visible.
                if (it.records.isEmpty() && viewModel.isFirstPage()) {
                    // Nothing on the first page: show the empty placeholder
                    adapter.setNewData(null)
                    adapter.setEmptyView(R.layout.item_empty_common, binding.recyclerView)
                } else {
                    // A first page replaces old rows, so a refresh does not duplicate them.
                    if (viewModel.isFirstPage()) {
                        adapter.setNewData(it.records)
                    } else {
                        adapter.addData(it.records)
                    }
                }
            }
            it.onComplete {
                // Runs once a request completes, so the base class can update the refresh layout's
                // state.
                updateRefreshState()
            }
        }
    }

    override fun initData() {
        autoRefresh()
    }

    override fun findRefreshLayout(): RefreshLayout {
        return binding.refreshLayout
    }

    override fun initView(savedInstanceState: Bundle?) {
        app.lib.core.ui.window.StatusBarHelper.setTransparent(this, 0, binding.topBar)
        binding.topBar.setTitle(getString(R.string.recharge_bill))
        binding.topBar.backView.setOnClickListener {
            onBackPressed()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun initListeners() {

    }

    override fun onRefresh() {
        viewModel.getRechargeRecordList()
    }

    /**
     * Same call as onRefresh, so the view model decides which page is fetched.
     */
    override fun onLoadMore() {
        viewModel.getRechargeRecordList()
    }

}
