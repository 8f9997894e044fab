/*
 * Forwards phone requests (info, replacement, reset, restart, remark) unchanged to api(), each
 * wrapped in executeHttp as a suspend call. Callers need a coroutine and receive whatever
 * executeHttp returns.
 */
package com.ld.yunphone.model

import com.ld.yunphone.base.BaseHomeModel

class PreViewModel : BaseHomeModel() {

    suspend fun getPhoneInfo(uid: String, token: String, deviceId: Int) = executeHttp {
        api().getPhoneInfo(uid, token, deviceId)
    }

    suspend fun getReplace(uid: String, token: String, deviceId: Int) = executeHttp {
        api().getReplace(uid, token, deviceId)
    }

    /**
     * Reset and restart take their device ids as one String plus a cardType. The other calls take
     * a single Int deviceId.
     */
    suspend fun reset(uid: String, token: String, deviceIds: String,cardType:Int)= executeHttp {
        api().reset(uid, token, deviceIds,cardType)
    }

    suspend fun restart(uid: String, token: String, deviceIds: String,cardType:Int) = executeHttp {
        api().restart(uid, token, deviceIds,cardType)
    }

    /**
     * alias may be null while note may not; both are passed through as given.
     */
    suspend fun setPhoneRemark(uid: String, token: String, deviceId: Int, alias: String?, note: String) =
        executeHttp {
            api().setPhoneRemark(uid, token, deviceId, alias, note)
        }
}
