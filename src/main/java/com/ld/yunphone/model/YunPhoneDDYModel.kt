package com.ld.yunphone.model

import com.google.gson.JsonArray
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.yunphone.base.BaseHomeModel

/**
 * Each call passes its arguments unchanged to api() inside executeHttp, so null uid or
 * token and unchecked ids reach the request as given.
 */
class YunPhoneDDYModel : BaseHomeModel() {

    suspend fun getYunPhoneList(
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType: Int?,
        groupId: Int
    ): ApiResponse<PhoneRsp?> {
        return executeHttp { api().getYunPhoneList(uid, token, size, current, cardType,groupId) }
    }

    suspend fun getPhoneInfo(
        uid: String?,
        token: String?,
        deviceId:Int
    ):ApiResponse<PhoneRsp.RecordsBean?>{
        return executeHttp { api().getPhoneInfo(uid,token,deviceId) }
    }

    /**
     * Unlike getYunPhoneList, cardType is required here; deviceIds is one String.
     */
    suspend fun restart(uid: String?, token: String?, deviceIds: String, cardType: Int): ApiResponse<Any?> {
        return executeHttp { api().restart(uid, token, deviceIds, cardType) }
    }

    suspend fun getYunInstall(joa: JsonArray): ApiResponse<Any?> {
        return executeHttp { api().yunInstall(joa) }
    }
}
