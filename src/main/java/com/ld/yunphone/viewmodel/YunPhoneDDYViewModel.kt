/*
 * Fetches cloud-phone details, a paged phone list and restart results through the model, and puts
 * each result into its own observable field. Each request runs in viewModelScope, so it is
 * cancelled when the view model is cleared, and reads the uid and token from LoginFacade at call
 * time.
 */
package com.ld.yunphone.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.CallbackStateLiveData
import com.ld.yunphone.model.YunPhoneDDYModel
import kotlinx.coroutines.launch
import login.session.LoginFacade

class YunPhoneDDYViewModel : BaseViewModel<YunPhoneDDYModel>() {
    val phoneInfoLivaData = CallbackStateLiveData<PhoneRsp.RecordsBean>()
    val phoneListLivaData = CallbackStateLiveData<PhoneRsp>()
    val restartLivaData = CallbackStateLiveData<Any>()

    fun getPhoneInfo(deviceId: Int) {
        viewModelScope.launch {
            // If model is null, the safe call yields null, and null is still set on the live data.
            phoneInfoLivaData.setValue(
                model?.getPhoneInfo(
                    LoginFacade.getInstance()
                        .getUid(), LoginFacade.getInstance().getToken(), deviceId
                )
            )
        }
    }

    fun getYunInstall(joa: JsonArray) {
        viewModelScope.launch {
            // The result is discarded, so observers get nothing from this call.
            model?.getYunInstall(joa)
        }
    }

    fun getYunPhoneList(size: Int, current: Int, cardType: Int?, groupId: Int) {
        viewModelScope.launch {
            // size, current, cardType and groupId go to the model unchanged, and cardType may be
            // null.
            phoneListLivaData.setValue(
                model?.getYunPhoneList(
                    LoginFacade.getInstance()
                        .getUid(), LoginFacade.getInstance().getToken(), size, current, cardType, groupId
                )
            )
        }
    }

    /**
     * deviceIds is one string passed to the model as is.
     */
    fun restart(deviceIds: String, cardType: Int) {
        viewModelScope.launch {
            restartLivaData.setValue(
                model?.restart(
                    LoginFacade.getInstance()
                        .getUid(), LoginFacade.getInstance().getToken(), deviceIds, cardType
                )
            )
        }
    }
}
