/*
 * Sends phone-record requests for the UI: each public method starts a coroutine in viewModelScope,
 * passes the current uid and token from LoginFacade plus its arguments to the model, and stores
 * the result in that operation's own LiveData. Observers read outcomes from those fields, the
 * calls need no set order, and viewModelScope cancels pending work when the view model is cleared.
 */
package com.ld.yunphone.viewmodel

import androidx.lifecycle.viewModelScope
import login.session.LoginFacade
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.CallbackStateLiveData
import com.ld.yunphone.model.PreViewModel
import kotlinx.coroutines.launch

class PreViewViewModel : BaseViewModel<PreViewModel>() {
    val phoneInfoLiveData = CallbackStateLiveData<PhoneRsp.RecordsBean>()
    val replaceLiveData = CallbackStateLiveData<PhoneRsp.RecordsBean>()
    val phoneRemarkLiveData = CallbackStateLiveData<Any>()
    val restartLiveData = CallbackStateLiveData<Any>()
    val resetLiveData = CallbackStateLiveData<Any>()
    fun getPhoneInfo(deviceId: Int) {
        viewModelScope.launch {
            // If model is null, the safe call yields null, so observers receive a null value
            // rather than no update.
            phoneInfoLiveData.value = model?.getPhoneInfo(LoginFacade.getInstance().uid, LoginFacade.getInstance().token, deviceId)
        }
    }

    fun getReplace(deviceId: Int) {
        viewModelScope.launch {
            replaceLiveData.value = model?.getReplace(LoginFacade.getInstance().uid, LoginFacade.getInstance().token, deviceId)
        }
    }

    fun reset(deviceIds: String, cardType: Int) {
        viewModelScope.launch {
            resetLiveData.value = model?.reset(LoginFacade.getInstance().uid, LoginFacade.getInstance().token, deviceIds, cardType)
        }
    }

    fun restart(deviceIds: String, cardType: Int) {
        viewModelScope.launch {
            // Assigning value directly is allowed here because viewModelScope runs its coroutines
            // on the main dispatcher.
            restartLiveData.value = model?.restart(LoginFacade.getInstance().uid, LoginFacade.getInstance().token, deviceIds, cardType)
        }
    }

    fun setPhoneRemark(deviceId: Int, alias: String?, note: String) {
        viewModelScope.launch {
            phoneRemarkLiveData.value = model?.setPhoneRemark(LoginFacade.getInstance().uid, LoginFacade.getInstance().token, deviceId, alias, note)
        }
    }
}
