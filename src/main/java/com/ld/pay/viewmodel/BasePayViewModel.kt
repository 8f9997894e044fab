/*
 * Base ViewModel for payment screens that fetches the user's balance and the recharge option list
 * from the model, publishing each result through its own StateLiveData. Each query runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.ld.pay.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.ApiMyBalanceBean
import com.ld.common.bean.ApiPayMoneyList
import com.ld.network.observer.StateLiveData
import com.ld.pay.model.BasePayModel
import kotlinx.coroutines.launch
import login.session.LoginFacade

/**
 * 支付相关ViewModel基类，提供查询余额和查询充值列表功能
 */
open class BasePayViewModel<V : BasePayModel> : BaseViewModel<V>() {

    val myBalanceLd = StateLiveData<ApiMyBalanceBean>()
    val rechargeLd = StateLiveData<ArrayList<ApiPayMoneyList>>()
    var myBalance: Float = 0.0f
    var mRechargeList: ArrayList<ApiPayMoneyList>? = null

    //查询余额
    fun queryBalance() {
        viewModelScope.launch {
            // The uid and token are read from LoginFacade when the call runs. If model is null,
            // the LiveData receives null.
            myBalanceLd.value = model?.queryMyBalance(
                LoginFacade.getInstance().uid, LoginFacade.getInstance().token
            )
        }
    }

    //查询充值列表
    fun queryRechargeList() {
        viewModelScope.launch {
            rechargeLd.value = model?.queryRechargeList()
        }
    }

}
