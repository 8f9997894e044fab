/*
 * Base for payment models: suspending balance and recharge-list queries, each sent through the
 * shared PayApi service inside the inherited executeHttp wrapper.
 */
package com.ld.pay.model

import lib.common.base.core.mvvm.contract.BaseModel
import app.network.api.ApiClient
import pay.api.PayApi

open class BasePayModel : BaseModel() {

    /**
     * Created on first use, then reused for this model instance.
     */
    val mService: PayApi by lazy { ApiClient.getInstance().createService(PayApi::class.java) }

    suspend fun queryMyBalance(uid: String?, token: String?) =
        executeHttp {
            mService
                .getMyBalance(uid, token)
        }

    /**
     * 获取充值列表
     */
    suspend fun queryRechargeList() =
        executeHttp {
            mService.getPriceList()
        }
}
