/*
 * ViewModel for the recharge history that fetches one page of records and publishes it through
 * recordListLd. The page and pageSize it sends come from BaseRefreshViewModel. The server's page
 * count from each response is copied into the inherited totalPages.
 */
package com.ld.pay.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.refresh.BaseRefreshViewModel
import com.ld.common.bean.ApiRechargeRecordBean
import com.ld.network.observer.StateLiveData
import com.ld.pay.model.RechargeModel
import kotlinx.coroutines.launch
import login.session.LoginFacade

/**
 * 充值模块相关viewModel
 */
class RechargeViewModel : BaseRefreshViewModel<RechargeModel>() {

    val recordListLd = StateLiveData<ApiRechargeRecordBean>()

    // 获取充值记录
    fun getRechargeRecordList() {
        viewModelScope.launch {
            // apply runs on the response before it is assigned, so totalPages is updated before
            // observers see the new value. A null model or response publishes null and leaves
            // totalPages unchanged.
            recordListLd.value =
                model?.getRechargeRecordList(
                    LoginFacade.getInstance().uid,
                    LoginFacade.getInstance().token,
                    page,
                    pageSize
                )?.apply {
                    // 记录总页数
                    if (data != null) {
                        // The total page count is kept in totalPages. The null check above
                        // keeps data!! from throwing.
                        totalPages = data!!.pages
                    }
                }
        }
    }
}
