package com.ld.yunphone.model

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.yunphone.base.BaseHomeModel

/**
 * Each method suspends, so it must be called from a coroutine, and passes its arguments unchanged
 * and in the same order to apiService() inside executeRequest.
 */
class YunPhoneModel : BaseHomeModel() {
    suspend fun getYunPhoneList(
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType: Int?,
        groupId: Int
    ): ApiResponse<PhoneRsp?> = executeRequest {
        apiService().getYunPhoneList(uid, token, size, current, cardType, groupId)
    }

    suspend fun restart(
        uid: String?,
        token: String?,
        deviceIds: String,
        cardType: Int
    ): ApiResponse<Any?> = executeRequest {
        apiService().restart(uid, token, deviceIds, cardType)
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
    ): ApiResponse<List<String>> = executeRequest {
        apiService().startIPService(uid, token, command, content, deviceIds)
    }
}
