package com.ld.mine.model.base

import app.network.api.ApiClient
import e.l.f.api.MineApi
import lib.common.base.core.mvvm.contract.BaseModel

/**
 * Base of the Mine-tab models: gives them MineApi through api.
 */
open class BaseMineModel : BaseModel() {
    /**
     * Built on first use, after NetworkManager has been set up at startup.
     */
    val api: MineApi by lazy { ApiClient.getInstance().createService(MineApi::class.java) }
}
