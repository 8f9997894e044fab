/*
 * Holds the purchase screens' state. Each load launches a viewModelScope coroutine that calls
 * YunPhonePayModel with the logged-in uid and posts the result to its CallbackStateLiveData.
 * Balance and recharge amounts come from BasePayViewModel's queryBalance and queryRechargeList,
 * exposed through balanceData and payMethodsData. payData is also filled from event 38 on the
 * EventBus. balance and payMethods are plain fields that nothing here writes.
 */
package com.ld.yunphone.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.common.bean.ApiPayMoneyList
import com.ld.common.bean.ReserveInfo
import com.ld.common.bean.YunPhonePayBean
import com.ld.common.bean.YunPhonePriceBean
import app.event.EventBus
import com.ld.network.entity.ApiResponse
import com.ld.network.observer.CallbackStateLiveData
import com.ld.pay.viewmodel.BasePayViewModel
import com.ld.yunphone.model.YunPhonePayModel
import kotlinx.coroutines.launch
import login.session.LoginFacade

/**
 * Buying phones (YunPhonePayActivity) and the newbie offers (NewbieOfferActivity): price packages,
 * balance and recharge amounts, arrival-reminder reservations.
 */
class YunPhonePayViewModel : BasePayViewModel<YunPhonePayModel>() {
    /** Diamonds in hundredths, as the balance endpoint and event 37 give them. */
    var balance: Float = 0f
    var payMethods: ArrayList<ApiPayMoneyList>? = null
    /** The loading dialog shows until the first price list has come. */
    var isShowLoading = true

    val priceListData = CallbackStateLiveData<List<YunPhonePriceBean>>()
    val newbieListData = CallbackStateLiveData<List<YunPhonePriceBean>>()
    val payData = CallbackStateLiveData<YunPhonePayBean>()
    /** The order screen's refusal of a purchase (event 38) is this screen's pay result. */
    @Suppress("UNCHECKED_CAST")
    private val payRefusal = EventBus.subscriberForCode(38)
        .onNext { payData.value = it as ApiResponse<YunPhonePayBean> }.subscribe()
    val reserveData = CallbackStateLiveData<ReserveInfo>()
    val balanceData get() = myBalanceLd
    val payMethodsData get() = rechargeLd

    /** The purchase packages (priceType 0) of one card type. */
    fun loadPriceList(cardType: Int) {
        viewModelScope.launch {
            priceListData.value = model?.getYunPP(LoginFacade.getInstance().uid, 0, cardType, 1)
        }
    }

    /** The newbie packages of every card type. */
    fun loadNewbieList() {
        viewModelScope.launch {
            newbieListData.value = model?.getNewbieList(LoginFacade.getInstance().uid, 0, 0, 1, "newbie")
        }
    }

    fun loadBalance() = queryBalance()

    fun loadPayMethods() = queryRechargeList()

    /**
     * Disposes the event-38 subscription, so no later event writes to payData of a discarded view
     * model.
     */
    override fun onCleared() = payRefusal.dispose()

    fun reserve(priceId: Int) {
        viewModelScope.launch {
            // Sends the uid, the token and the chosen priceId. With no model, reserveData receives
            // null.
            reserveData.value = model?.getReserve(LoginFacade.getInstance().uid, LoginFacade.getInstance().token, priceId)
        }
    }
}
