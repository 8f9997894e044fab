/*
 * Fetches global data for a page and a user's message list, each by forwarding its arguments to
 * api inside executeHttp.
 */
package com.ld.mine.model

import com.ld.common.bean.GlobalData
import com.ld.common.bean.MessageInfo
import com.ld.mine.model.base.BaseMineModel
import com.ld.network.entity.ApiResponse

open class MineModel : BaseMineModel() {
    suspend fun dotMsg(page:String?,uid: String?): ApiResponse<GlobalData?> {
        return executeHttp{ api.getGlobalData(page,uid) }
    }
    /**
     * Makes the same api call as MessageModel.getMyMsgList.
     */
    suspend fun getMyMsgList(uid: String?, token: String?, msgType: Int): ApiResponse<List<MessageInfo>> {
        return executeHttp {
            api.getMessageList(uid, token, msgType)
        }
    }
}
