/*
 * Fetches a user's device list, or a search of it, through MineDeviceModel and publishes each
 * response on its own CallbackStateLiveData. Both calls read uid and token from LoginFacade when
 * called and run in viewModelScope, so they stop when the ViewModel is cleared.
 */
package com.ld.mine.viewmodel

import androidx.lifecycle.viewModelScope
import login.session.LoginFacade
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.mine.model.MineDeviceModel
import com.ld.network.observer.CallbackStateLiveData
import kotlinx.coroutines.launch

class MineDeviceViewModel : BaseViewModel<MineDeviceModel>() {

    //是否升序排列
    var ascendingOrder: Boolean = true
    val deviceListLivaData: CallbackStateLiveData<PhoneRsp> = CallbackStateLiveData()

    /**
     *获取设备列表
     */
    fun getDeviceList(local: String?, size: Int, current: Int, cardType: Int?, groupId: Int) {
        viewModelScope.launch {
            // If model is null, the LiveData is set to null. Overlapping calls each launch their
            // own coroutine, so whichever finishes last sets the value.
            deviceListLivaData.value =
                model?.getDeviceList(
                    local,
                    LoginFacade.getInstance().uid,
                    LoginFacade.getInstance().token,
                    size,
                    current,
                    cardType,
                    groupId
                )
        }
    }


    /**
     * Kept apart from deviceListLivaData so search results never replace the plain list.
     */
    val searchDeviceLivaData: CallbackStateLiveData<PhoneRsp> = CallbackStateLiveData()

    /**
     *搜索设备
     */
    fun searchDevice(
        size: Int, current: Int, cardType: Int?, groupId: Int, search: String
    ) {
        viewModelScope.launch {
            searchDeviceLivaData.value = model?.searchDevice(
                LoginFacade.getInstance().uid,
                LoginFacade.getInstance().token,
                size,
                current,
                cardType,
                groupId,
                search
            )
        }
    }
}
