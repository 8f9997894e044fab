/*
 * Wraps two order endpoints in BaseMineModel's executeHttp and returns ApiResponse results from
 * suspend calls: one fetches a page of orders, passing page and size through unchanged, and the
 * other cancels an order by id.
 */
package com.ld.mine.model

import com.ld.common.bean.RechargeRsp
import com.ld.mine.model.base.BaseMineModel
import com.ld.network.entity.ApiResponse

class BuyRecordModel : BaseMineModel() {

    suspend fun getConsumeRecords(uid: String?, token: String?, page: Int, size: Int): ApiResponse<RechargeRsp?>{
        return executeHttp { api.getMyOrders(uid, token, page, size) }
    }

    suspend fun cancelPayOrder(uid: String?, token: String?, id: String): ApiResponse<Any>{
        return executeHttp { api.cancelOrder(uid, token, id) }
    }
}
