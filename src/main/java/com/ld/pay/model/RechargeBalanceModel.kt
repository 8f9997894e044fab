/*
 * Extends BaseModel directly, builds its own lazy PayApi service and fetches the recharge price
 * list through the inherited executeHttp wrapper.
 */
package com.ld.pay.model

import lib.common.base.core.mvvm.contract.BaseModel
import app.network.api.ApiClient
import pay.api.PayApi

class RechargeBalanceModel : BaseModel() {

    val mService: PayApi by lazy { ApiClient.getInstance().createService(PayApi::class.java) }

    /**
     * 获取充值列表
     */
    suspend fun queryRechargeList() =
        executeHttp {
            mService.getPriceList()
        }
}
