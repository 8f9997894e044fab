/*
 * Loads the group list, saves a group and binds devices to a group, each in its own coroutine on
 * viewModelScope. Every call reads the current uid and token from LoginFacade and posts the
 * model's result to that action's LiveData.
 */
package com.ld.yunphone.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.GroupRsps
import com.ld.network.observer.CallbackStateLiveData
import com.ld.yunphone.model.NewYunGroupModel
import kotlinx.coroutines.launch
import login.session.LoginFacade

class NewYunGroupViewModel : BaseViewModel<NewYunGroupModel>() {
    val successCode = 123456
    val groupListLiveData = CallbackStateLiveData<List<GroupRsps.DataBean>>()
    val groupSaveLiveData = CallbackStateLiveData<Any>()
    val groupYunDevicesLiveData = CallbackStateLiveData<Any>()

    fun loadGroupList(groupName: String?) {
        viewModelScope.launch {
            // If model is null, the safe call yields null, so observers get a null value instead
            // of no update.
            groupListLiveData.value = model?.groupList(LoginFacade.getInstance().uid, LoginFacade.getInstance().token, groupName)
        }
    }
    fun saveGroup(groupName: String) {
        viewModelScope.launch {
            groupSaveLiveData.value = model?.groupSave(LoginFacade.getInstance().uid, LoginFacade.getInstance().token, groupName)
        }
    }
    /**
     * deviceIds is passed on as a single string, unchanged.
     */
    fun bindYunDevices(deviceIds: String, groupId: Int) {
        viewModelScope.launch {
            groupYunDevicesLiveData.value = model?.groupYunDevices(LoginFacade.getInstance().uid, LoginFacade.getInstance().token, deviceIds, groupId)
        }
    }
}
