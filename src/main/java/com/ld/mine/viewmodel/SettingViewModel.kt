/*
 * Exposes an update check to the UI: checkUpdate launches the model's suspend call in
 * viewModelScope and posts its answer to checkUpdateLiveData for observers.
 */
package com.ld.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.UpdateRsp
import com.ld.mine.model.SettingModel
import kotlinx.coroutines.launch

class SettingViewModel : BaseViewModel<SettingModel>() {
    val checkUpdateLiveData: MutableLiveData<UpdateRsp?>

    fun checkUpdate() {
        viewModelScope.launch {
            // Posts null when no model is set.
            checkUpdateLiveData.value = model?.checkUpdate("0")
        }
    }

    init {
        checkUpdateLiveData = MutableLiveData()
    }
}
