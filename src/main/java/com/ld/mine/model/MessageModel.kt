/*
 * Requests the message list for one message type, forwarding uid, token and msgType unchanged to
 * api through executeHttp.
 */
package com.ld.mine.model

import com.ld.common.bean.MessageInfo
import com.ld.mine.model.base.BaseMineModel
import com.ld.network.entity.ApiResponse

class MessageModel : BaseMineModel() {

    suspend fun getMyMsgList(uid: String?, token: String?, msgType: Int): ApiResponse<List<MessageInfo>> {
        return executeHttp {
            api.getMessageList(uid, token, msgType)
        }
    }

}
