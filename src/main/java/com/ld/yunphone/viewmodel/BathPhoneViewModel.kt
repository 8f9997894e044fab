/*
 * Exposes the cloud-phone list and group operations to the UI. Each public method launches a
 * coroutine in viewModelScope and calls the model method of the same name with the current uid and
 * token from LoginFacade. It then stores the result in the CallbackStateLiveData declared just
 * above it, so observers must watch the field paired with the method they call.
 */
package com.ld.yunphone.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.CallbackStateLiveData
import com.ld.yunphone.model.BathPhoneModel
import kotlinx.coroutines.launch
import login.session.LoginFacade

class BathPhoneViewModel : BaseViewModel<BathPhoneModel>() {

    val yunPhoneLivaData: CallbackStateLiveData<PhoneRsp> = CallbackStateLiveData()
    /**
     * size, current, cardType and groupId are forwarded unchanged; cardType may be null.
     */
    fun getYunPhone(size: Int, current: Int, cardType: Int?, groupId: Int) {
        viewModelScope.launch {
            // If model is null, run is skipped and the LiveData is set to null, so observers must
            // handle a null value.
            yunPhoneLivaData.value = model?.run {
                getYunPhone(
                    LoginFacade.getInstance().uid,
                    LoginFacade.getInstance().token,
                    size, current, cardType, groupId
                )
            }
        }
    }

    val groupSaveLivaData: CallbackStateLiveData<Any> = CallbackStateLiveData()
    fun groupSave(groupName: String, id: Int) {
        viewModelScope.launch {
            // uid and token are read when the coroutine runs, so a session change between calls
            // takes effect on the next call.
            groupSaveLivaData.value = model?.run {
                groupSave(
                    LoginFacade.getInstance().uid,
                    LoginFacade.getInstance().token,
                    groupName, id
                )
            }
        }
    }

    val groupDeleteLivaData: CallbackStateLiveData<Any> = CallbackStateLiveData()
    fun groupDelete(groupId: Int) {
        // Each call starts a new coroutine. Overlapping calls may finish in any order, and the
        // last one to finish sets the value.
        viewModelScope.launch {
            groupDeleteLivaData.value = model?.run {
                groupDelete(
                    LoginFacade.getInstance().uid,
                    LoginFacade.getInstance().token,
                    groupId
                )
            }
        }
    }

    val groupYunDevicesLivaData: CallbackStateLiveData<Any> = CallbackStateLiveData()
    /**
     * deviceIds is passed on as one string without parsing.
     */
    fun groupYunDevices(deviceIds: String, groupId: Int) {
        viewModelScope.launch {
            groupYunDevicesLivaData.value =
                model?.run {
                    groupYunDevices(
                        LoginFacade.getInstance().uid,
                        LoginFacade.getInstance().token,
                        deviceIds,
                        groupId
                    )
                }
        }
    }


}
