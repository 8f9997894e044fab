/*
 * Gives each cloud-phone model one HomeService, created by ApiClient on the first api() call and
 * returned unchanged on every call after that.
 */
package com.ld.yunphone.base

import app.core.yunphone.api.HomeService
import app.network.api.ApiClient
import lib.common.base.core.mvvm.contract.BaseModel

/**
 * Base of the cloud-phone models: gives them the home service through api().
 */
open class BaseHomeModel : BaseModel() {
    /**
     * Built on first use, after NetworkManager has been set up at startup.
     */
    private val homeService: HomeService by lazy { ApiClient.getInstance().createService(HomeService::class.java) }

    fun api(): HomeService {
        return homeService
    }
}
