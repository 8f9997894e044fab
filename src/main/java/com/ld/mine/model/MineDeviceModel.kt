/*
 * Loads devices page by page, either all of them or those matching a search string, by forwarding
 * each argument to api inside executeHttp.
 */
package com.ld.mine.model

import com.ld.common.bean.PhoneRsp
import com.ld.mine.model.base.BaseMineModel
import com.ld.network.entity.ApiResponse

class MineDeviceModel : BaseMineModel() {

    suspend fun getDeviceList(local: String?, uid: String?, token: String?, size: Int, current: Int, cardType: Int?,groupId:Int): ApiResponse<PhoneRsp?> {
        return executeHttp {
            api.getMyDevices(local,uid, token,size, current,cardType,groupId)
        }
    }
    /**
     * Unlike getDeviceList, this passes no local value, and search must be a non-null String.
     */
    suspend fun searchDevice(  uid: String?, token: String?, size: Int, current: Int, cardType: Int?,groupId:Int,search:String): ApiResponse<PhoneRsp?> {
        return executeHttp {
            api.searchMyDevices(uid, token,size, current,cardType,groupId,search)
        }
    }
}
