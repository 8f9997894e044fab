/*
 * Loads one page of the user's phones. requestDevices sends the logged-in uid and token with size,
 * current, cardType and groupId, and posts the result to deviceData from a viewModelScope
 * coroutine.
 */
package com.ld.yunphone.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.CallbackStateLiveData
import com.ld.yunphone.model.RenewModel
import kotlinx.coroutines.launch
import login.session.LoginFacade

/**
 * The user's phones of one card type, to choose which to renew (SelectDeviceRenewActivity).
 */
class RenewViewModel : BaseViewModel<RenewModel>() {
    /** The loading dialog shows until the first list has come. */
    var isShowLoading = true

    val deviceData = CallbackStateLiveData<PhoneRsp>()

    fun requestDevices(size: Int, current: Int, cardType: Int, groupId: Int) {
        viewModelScope.launch {
            // With no model, deviceData receives null.
            deviceData.value = model?.getYunPhoneList(
                LoginFacade.getInstance().uid, LoginFacade.getInstance().token, size, current, cardType, groupId
            )
        }
    }
}
