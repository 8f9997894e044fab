/*
 * Holds the renewal screen's state. Each load launches a viewModelScope coroutine that calls
 * YunPhonePayModel and posts the result to a CallbackStateLiveData, so the coroutines are
 * cancelled when the view model is cleared. Balance and recharge amounts come from
 * BasePayViewModel's queryBalance and queryRechargeList and surface through balanceLiveData and
 * rechargeLiveData. balance is never written here, and rechargeConfig is set only through bindIds.
 */
package com.ld.yunphone.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.common.bean.ApiPayMoneyList
import com.ld.common.bean.IpRsp
import com.ld.common.bean.YunPhonePayBean
import com.ld.common.bean.YunPhonePriceBean
import com.ld.network.observer.CallbackStateLiveData
import com.ld.pay.viewmodel.BasePayViewModel
import com.ld.yunphone.model.YunPhonePayModel
import kotlinx.coroutines.launch
import login.session.LoginFacade

/**
 * Renewing phones (RenewActivity): renewal packages, IP packages, balance and recharge amounts.
 */
class MealViewModel : BasePayViewModel<YunPhonePayModel>() {
    /** Diamonds in hundredths. */
    var balance: Float = 0f
    /** The recharge amounts handed to the recharge sheet. */
    var rechargeConfig: ArrayList<ApiPayMoneyList>? = null

    val priceListLiveData = CallbackStateLiveData<List<YunPhonePriceBean>>()
    val payLiveData = CallbackStateLiveData<YunPhonePayBean>()
    val ipListLiveData = CallbackStateLiveData<List<IpRsp>>()
    /**
     * Exposes the inherited myBalanceLd under this screen's name, so observers attach to the
     * LiveData that queryBalance feeds.
     */
    val balanceLiveData get() = myBalanceLd
    val rechargeLiveData get() = rechargeLd

    fun bindIds(list: ArrayList<ApiPayMoneyList>) {
        rechargeConfig = list
    }

    /** The renewal packages (priceType 1), the same for every card type. */
    fun loadPrices() {
        viewModelScope.launch {
            // If model is null, the safe call yields null and observers receive a null value.
            priceListLiveData.value = model?.getYunPP(LoginFacade.getInstance().uid, 1, 0, 1)
        }
    }

    fun fetchIps(priceType: Int, vipType: Int) {
        viewModelScope.launch {
            ipListLiveData.value = model?.getIpList(priceType, 1, vipType)
        }
    }

    /** The balance and the recharge amounts, so a shortfall can open the recharge sheet. */
    fun loadBalance() {
        queryBalance()
        queryRechargeList()
    }
}
