package com.ld.yunphone.model

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.yunphone.base.BaseHomeModel

/**
 * Each method suspends, so it must be called from a coroutine, and passes its arguments unchanged
 * and in the same order to api() inside executeHttp.
 */
class YunPhoneModel : BaseHomeModel() {
    suspend fun getYunPhoneList(
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType: Int?,
        groupId: Int
    ): ApiResponse<PhoneRsp?> = executeHttp {
        api().getYunPhoneList(uid, token, size, current, cardType, groupId)
    }

    suspend fun restart(
        uid: String?,
        token: String?,
        deviceIds: String,
        cardType: Int
    ): ApiResponse<Any?> = executeHttp {
        api().restart(uid, token, deviceIds, cardType)
    }

    /**
     * deviceIds is passed as one String, yet a List<String> comes back.
     */
    suspend fun startIPService(
        uid: String?,
        token: String?,
        command: String,
        content: String,
        deviceIds: String
    ): ApiResponse<List<String>> = executeHttp {
        api().startIPService(uid, token, command, content, deviceIds)
    }
}
