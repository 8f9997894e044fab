/*
 * Data layer for the main screen that calls MainService, which ApiClient creates lazily on first
 * use. The card list and global data requests go through the inherited postFlow with its loading
 * flag off. The version check turns any failure other than cancellation into a default update
 * response.
 */
package com.brireria.cloudphonenet.ui.model

import app.cloud.net.api.MainService
import app.network.api.ApiClient
import com.ld.common.bean.CardRsp
import com.ld.common.bean.GlobalData
import com.ld.common.bean.UpdateRsp
import com.ld.login.model.LoginModel
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.CancellationException

class MainModel : LoginModel() {
    /**
     * Returns a new instance on each failure, so callers never share one mutable fallback object.
     */
    private fun createDefaultUpdate(): UpdateRsp {
        return UpdateRsp().apply {
            app_update_mode = 0
            version_code = 1
        }
    }

    private val mMainService by lazy {
        ApiClient.getInstance().createService(MainService::class.java)
    }

    // Falls back to a default response when the request fails; a cancelled caller stays cancelled
    suspend fun checkVersion(): UpdateRsp? = runCatching {
        mMainService.checkVersion("0")
    }.getOrElse { if (it is CancellationException) throw it else createDefaultUpdate() }

    suspend fun getCardList(page: String?, type: String?): ApiResponse<List<CardRsp>> = postFlow(isLoading = false) {
        mMainService.getCardList(page, type)
    }

    suspend fun getGlobalData(page: String?, uid: String?): ApiResponse<GlobalData?> {
        return postFlow(isLoading = false) { mMainService. getGlobalData(page,uid) }
    }
}
