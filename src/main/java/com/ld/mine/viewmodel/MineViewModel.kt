/*
 * Loads red-dot flags and the user's messages through MineModel and writes each result to its own
 * LiveData from a viewModelScope coroutine. Callers observe that LiveData instead of getting a
 * return value.
 */
package com.ld.mine.viewmodel

import androidx.lifecycle.viewModelScope
import login.session.LoginFacade
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.GlobalData
import com.ld.common.bean.MessageInfo
import com.ld.mine.model.MineModel
import com.ld.network.observer.CallbackStateLiveData
import kotlinx.coroutines.launch

open class MineViewModel : BaseViewModel<MineModel>() {

    val dotMsgLiveData: CallbackStateLiveData<GlobalData> = CallbackStateLiveData()
    val myMsgListLiveData: CallbackStateLiveData<List<MessageInfo>> = CallbackStateLiveData()

    /**
     * 获取所有小红点
     */
    fun dotMsg() {
        viewModelScope.launch {
            // Only uid is sent here, with the fixed tag "MY", and no token. A null model sets the
            // LiveData to null.
            dotMsgLiveData.value = model?.dotMsg("MY", LoginFacade.getInstance().uid)
        }
    }

    /**
     *获取消息内容
     */
    fun getMyMsgList() {
        viewModelScope.launch {
            myMsgListLiveData.value =
                model?.getMyMsgList(
                    LoginFacade.getInstance().uid, LoginFacade.getInstance().token, 3
                )
        }
    }
}
