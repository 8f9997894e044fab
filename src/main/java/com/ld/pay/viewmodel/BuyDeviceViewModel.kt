/*
 * Sends the order screen's payment with the current uid and token on the view model scope.
 * deviceIds chooses between the purchase and renewal calls, and the response is published on
 * payLd.
 */
package com.ld.pay.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.YunPhonePayBean
import com.ld.network.observer.CallbackStateLiveData
import com.ld.pay.model.BuyDeviceModel
import kotlinx.coroutines.launch
import login.session.LoginFacade

/**
 * The order screen's payment from the diamond balance: a purchase, or a renewal of given devices.
 */
class BuyDeviceViewModel : BaseViewModel<BuyDeviceModel>() {
    val payLd = CallbackStateLiveData<YunPhonePayBean>()

    /** Renews the devices deviceIds names (comma-separated), or buys num phones when it is null. */
    fun pay(priceId: String?, num: Int, deviceIds: String?) {
        viewModelScope.launch {
            val login = LoginFacade.getInstance()
            // A renewal does not pass num. With no model, null is posted, which per
            // CallbackStateLiveData reaches only onComplete.
            payLd.value = if (deviceIds == null) {
                model?.buyDevice(login.uid, login.token, priceId, num, null)
            } else {
                model?.renewDevices(login.uid, login.token, priceId, deviceIds)
            }
        }
    }
}
