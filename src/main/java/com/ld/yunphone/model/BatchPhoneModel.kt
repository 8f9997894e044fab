/*
 * Exposes three suspend calls for cloud-phone work: a list fetch, a batch reboot and a batch
 * reset. Each passes its arguments to the matching api() call wrapped in executeHttp from
 * BaseHomeModel, so callers must run them inside a coroutine.
 */
package com.ld.yunphone.model

import com.ld.common.bean.PhoneRsp
import com.ld.network.base.BaseRepository
import com.ld.network.entity.ApiResponse
import com.ld.yunphone.base.BaseHomeModel

class BatchPhoneModel : BaseHomeModel() {
    /**
     * Every argument goes unchanged to api().getYunPhoneList, and nothing here checks the size,
     * current or groupId values.
     */
    suspend fun getYunPhoneList(
        uid: String?, token: String?, size: Int, current: Int, cardType: Int, groupId: Int
    ) = executeHttp { api().getYunPhoneList(uid, token, size, current, cardType, groupId) }
    /**
     * Reboot and reset take the same deviceIds and cardType arguments.
     */
    suspend fun batchReboot(
        uid: String?, token: String?, deviceIds: String, cardType: Int
    ) = executeHttp { api().reboot(uid, token, deviceIds, cardType) }
    /**
     * deviceIds is one String, so a batch reaches api().reset in whatever form the caller built
     * it.
     */
    suspend fun batchReset(
        uid: String?, token: String?, deviceIds: String, cardType: Int
    ) = executeHttp { api().reset(uid, token, deviceIds, cardType) }
}
