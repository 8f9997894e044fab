/*
 * Passes uid, token, size, current, a nullable cardType and groupId unchanged to
 * api().getYunPhoneList inside executeHttp, as a suspend call.
 */
package com.ld.yunphone.model

import com.ld.yunphone.base.BaseHomeModel

class RenewModel : BaseHomeModel() {

    suspend fun getYunPhoneList(
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType:Int?
        , groupId: Int
    ) =
        executeHttp {
            api().getYunPhoneList(uid, token, size, current,cardType, groupId)
        }
}
