/*
 * Gives the UI three independent actions on batches of phones: loading a page of the list,
 * rebooting and resetting. Each launches a coroutine that reads the current uid and token from
 * LoginFacade at call time, awaits the model and stores the result in its own live data for
 * observers.
 */
package com.ld.yunphone.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.CallbackStateLiveData
import com.ld.yunphone.model.BatchPhoneModel
import kotlinx.coroutines.launch
import login.session.LoginFacade

class BatchPhoneViewModel: BaseViewModel<BatchPhoneModel>() {
    val yunPhoneListLiveData: CallbackStateLiveData<PhoneRsp> = CallbackStateLiveData()
    val rebootLiveData: CallbackStateLiveData<Any> = CallbackStateLiveData()
    val resetLiveData: CallbackStateLiveData<Any> = CallbackStateLiveData()

    fun loadYunPhoneList(
        size: Int, current: Int, cardType: Int, groupId: Int
    ) {
        // viewModelScope runs on the main dispatcher, so assigning value directly is allowed, and
        // the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // When model is null, null is still assigned, so observers receive an emission.
            yunPhoneListLiveData.value =
                model?.getYunPhoneList(
                    LoginFacade.instance.uid,
                    LoginFacade.instance.token,
                    size,
                    current,
                    cardType,
                    groupId
                )
        }
    }

    /**
     * deviceIds is forwarded as one string unchanged, so callers must format multiple ids
     * themselves.
     */
    fun batchReboot(deviceIds: String, cardType: Int) {
        viewModelScope.launch {
            rebootLiveData.value = model?.batchReboot(
                LoginFacade.instance.uid,
                LoginFacade.instance.token,
                deviceIds,
                cardType
            )
        }
    }

    fun batchReset(deviceIds: String, cardType: Int) {
        viewModelScope.launch {
            resetLiveData.value = model?.batchReset(
                LoginFacade.instance.uid,
                LoginFacade.instance.token,
                deviceIds,
                cardType
            )
        }
    }
}
