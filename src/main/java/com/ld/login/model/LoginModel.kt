/*
 * Builds the form parameters for a third-party login request and posts them through the inherited
 * executeHttp wrapper, returning the server's LoginBean response.
 */
package com.ld.login.model

import app.common.util.ChannelInfo
import com.ld.common.bean.LoginBean
import com.ld.login.model.base.BaseLoginModel
import com.ld.network.entity.ApiResponse

open class LoginModel : BaseLoginModel() {

    /**
     * The enum's ordinal is sent as pltType, so AUTO is 0, NONE 1, FACEBOOK 2 and GOOGLE 3.
     * Reordering or inserting entries changes what the server receives.
     */
    enum class LoginMethod {
        AUTO, NONE, FACEBOOK, GOOGLE
    }

    suspend fun login(
        method: LoginMethod,
        pltUid: String,
        accessToken: String,
        local: String,
        installReferrer: String
    ): ApiResponse<LoginBean> {
        // appId is fixed, while locale and utm pass through unchanged from the caller.
        val params = mapOf(
            "pltType" to method.ordinal.toString(),
            "pltUid" to pltUid,
            "accessToken" to accessToken,
            "appId" to "8888",
            "channelId" to ChannelInfo.obtain().channelId,
            "pchannelId" to ChannelInfo.obtain().childChannelId,
            "locale" to local,
            "utm" to installReferrer,
        )

        return executeHttp {
            api().postLogin(params)
        }
    }

}
