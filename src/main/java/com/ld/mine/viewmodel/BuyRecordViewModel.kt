/*
 * Backs a two-tab record screen, loading paged consume records and cancelling pay orders through
 * the model and posting each result to a StateLiveData for observers. Paging values such as page
 * and pageSize come from the BaseRefreshViewModel parent. fragments() and titles() build lists in
 * matching order, so tab index i pairs fragment i with title i.
 */
package com.ld.mine.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.refresh.BaseRefreshViewModel
import com.ld.common.bean.RechargeRsp
import com.ld.mine.R
import com.ld.mine.fragment.PurchaseRecordFragment
import com.ld.mine.fragment.RechaseRecordFragment
import com.ld.mine.model.BuyRecordModel
import com.ld.network.observer.StateLiveData
import login.session.LoginFacade
import kotlinx.coroutines.launch

class BuyRecordViewModel : BaseRefreshViewModel<BuyRecordModel>() {

    private val consumeRecordsLivaData = StateLiveData<RechargeRsp>()
    fun getConsumeRecordsLivaData() = consumeRecordsLivaData

    private val cancelOrderLd = StateLiveData<Any>()
    fun getCancelOrderLd() = cancelOrderLd

    fun getConsumeRecords() {
        viewModelScope.launch {
            // If model is null, the whole chain gives null, and null is posted at the end.
            val consumeRecordsRsp = model?.getConsumeRecords(
                LoginFacade.instance.uid,
                LoginFacade.instance.token,
                page, pageSize
            )
            // The page total is set from the response's data before the value is posted below.
            consumeRecordsRsp?.data?.apply {
                setTotalPages(pages)
            }
            consumeRecordsLivaData.value = consumeRecordsRsp
        }
    }

    fun cancelPayOrder(id: String) {
        viewModelScope.launch {
            // The model's result is posted as-is, which is null when model is null.
            cancelOrderLd.setValue(
                model?.cancelPayOrder(
                    LoginFacade.instance.uid,
                    LoginFacade.instance.token,
                    id
                )
            )
        }
    }

    /**
     * Each call creates new fragment instances, recharge first and purchase second, matching
     * titles().
     */
    fun fragments(): MutableList<Fragment> {
        val fragments = ArrayList<Fragment>()
        fragments.add(RechaseRecordFragment())
        fragments.add(PurchaseRecordFragment())
        return fragments
    }

    fun titles(context: Context): MutableList<String> {
        val titles = ArrayList<String>()
        titles.add(context.getString(R.string.recharge))
        titles.add(context.getString(R.string.purchase))
        return titles
    }

}
