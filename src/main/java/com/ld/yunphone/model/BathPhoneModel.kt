/*
 * Phones are fetched a page at a time, and groups are deleted, saved or given devices, by wrapping
 * each call to the api() service in executeHttp and returning its ApiResponse with arguments
 * passed through untouched.
 */
package com.ld.yunphone.model

import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.yunphone.base.BaseHomeModel

/**
 * Keeps no state of its own, so calls can run in any order.
 */
class BathPhoneModel : BaseHomeModel() {
    /**
     * cardType is the only nullable argument, and null is forwarded unchanged to
     * api().getYunPhone.
     */
    suspend fun getYunPhone(
        uid: String, token: String, size: Int, current: Int, cardType: Int?, groupId: Int
    ): ApiResponse<PhoneRsp?> {
        return executeHttp { api().getYunPhone(uid, token, size, current, cardType, groupId) }
    }
    suspend fun groupDelete(uid: String, token: String,groupId:Int): ApiResponse<Any?> {
        return executeHttp { api().groupDelete(uid, token,groupId) }
    }
    suspend fun groupSave(uid: String, token: String,groupName:String,id: Int): ApiResponse<Any?> {
        return executeHttp { api().groupSave(uid, token,groupName, id) }
    }

    /**
     * deviceIds arrives as one String and is neither split nor checked here.
     */
    suspend fun groupYunDevices(uid: String, token: String,deviceIds:String,groupId:Int): ApiResponse<Any?> {
        return executeHttp { api().groupYunDevices(uid, token,deviceIds, groupId) }
    }
}
