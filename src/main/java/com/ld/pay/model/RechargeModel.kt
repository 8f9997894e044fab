/*
 * Fetches recharge history through a lazily built PayApi service, handing each request to
 * executeHttp inherited from BaseModel.
 */
package com.ld.pay.model

import lib.common.base.core.mvvm.contract.BaseModel
import app.network.api.ApiClient
import com.ld.common.bean.ApiRechargeRecordBean
import com.ld.network.entity.ApiResponse
import pay.api.PayApi

class RechargeModel : BaseModel() {

    /**
     * Built on first access, then reused by every later request from this model.
     */
    val mService by lazy {
        ApiClient.getInstance().createService(PayApi::class.java)
    }

    /**
     * 获取充值历史记录
     */
    suspend fun getRechargeRecordList(
        uid: String?,
        token: String?,
        current: Int,
        size: Int
    ): ApiResponse<ApiRechargeRecordBean> {
        // All four arguments, nulls included, go to getRechargeRecords unchanged; the lambda lets
        // executeHttp make the call itself.
        return executeHttp { mService.getRechargeRecords(uid, token, current, size) }
    }


}
