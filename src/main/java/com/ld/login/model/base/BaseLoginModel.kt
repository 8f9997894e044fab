/*
 * Models that extend this class get one lazily built LoginService per instance. postFlow hands its
 * block to BaseModel's executeHttp and returns the ApiResponse it yields.
 */
package com.ld.login.model.base

import app.network.api.ApiClient
import com.ld.login.api.LoginService
import com.ld.network.entity.ApiResponse
import lib.common.base.core.mvvm.contract.BaseModel

/**
 * Base of the login models: gives them the login service through api().
 */
open class BaseLoginModel : BaseModel() {
    /**
     * Built on first use, after NetworkManager has been set up at startup.
     */
    private val loginService: LoginService by lazy { ApiClient.getInstance().createService(LoginService::class.java) }

    /**
     * Returns the same service object on every call for this model instance.
     */
    fun api(): LoginService {
        return loginService
    }

    /**
     * Runs the request like executeHttp. isLoading only says whether the caller shows a loading
     * view; the model itself shows none.
     */
    suspend fun <T> postFlow(isLoading: Boolean = false, block: suspend () -> ApiResponse<T>): ApiResponse<T> {
        return executeHttp(block = block)
    }
}
