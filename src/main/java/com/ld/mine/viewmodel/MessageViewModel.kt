/*
 * Loads the signed-in user's messages on the view model's coroutine scope, passing the current uid
 * and token. The model's response is published on messageLiveData for the screen to observe.
 */
package com.ld.mine.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.MessageInfo
import com.ld.mine.model.MessageModel
import com.ld.network.observer.CallbackStateLiveData
import kotlinx.coroutines.launch
import login.session.LoginFacade

/**
 * Message centre: the signed-in user's messages (msgType 3, as MineViewModel asks for them).
 */
class MessageViewModel : BaseViewModel<MessageModel>() {

    val messageLiveData: CallbackStateLiveData<List<MessageInfo>> = CallbackStateLiveData()

    fun loadMessages() {
        viewModelScope.launch {
            // With no model, the value set is null.
            messageLiveData.value = model?.getMyMsgList(
                LoginFacade.getInstance().uid, LoginFacade.getInstance().token, 3
            )
        }
    }
}
