package com.ld.yunphone.model

import com.ld.common.bean.GroupRsps
import com.ld.network.entity.ApiResponse
import com.ld.yunphone.base.BaseHomeModel

/**
 * All three calls go through executeHttp, so callers get an ApiResponse wrapper rather than the
 * raw api() result.
 */
class NewYunGroupModel : BaseHomeModel() {

    /**
     * 分组列表
     */
    suspend fun groupList(
        uid: String,
        token: String,
        groupName: String?
    ): ApiResponse<List<GroupRsps.DataBean>> {
        return executeHttp {
            // groupName is forwarded unchanged, including null.
            api().groupList(uid, token, groupName)
        }
    }


    /**
     * 添加分组
     */
    suspend fun groupSave(uid: String, token: String, groupName: String): ApiResponse<Any?> {
        return executeHttp {
            api().groupSave(uid, token, groupName)
        }
    }

    /**
     * 将设备加入分组
     */
    suspend fun groupYunDevices(uid: String?, token: String?, deviceIds: String, groupId: Int):ApiResponse<Any?> {
        return executeHttp {
            // uid and token may be null here and are forwarded as is.
            api().groupYunDevices(uid, token, deviceIds, groupId)
        }
    }
}
