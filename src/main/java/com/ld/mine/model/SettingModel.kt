/*
 * Asks the api for version info and turns any thrown error into a fixed fallback, so callers get a
 * response object instead of an exception.
 */
package com.ld.mine.model

import com.ld.common.bean.UpdateRsp
import com.ld.mine.model.base.BaseMineModel

class SettingModel : BaseMineModel() {

    // Fallback result used when the update check fails
    private fun defaultRsp(): UpdateRsp {
        return UpdateRsp().apply {
            app_update_mode = 0
            version_code = 1
        }
    }

    /**
     * A null from the api is passed through unchanged; only a throw switches to the fallback.
     */
    suspend fun checkUpdate(system: String): UpdateRsp? {
        return try {
            api.getVersionInfo(system)
        } catch (e: Throwable) {
            defaultRsp()
        }
    }
}
