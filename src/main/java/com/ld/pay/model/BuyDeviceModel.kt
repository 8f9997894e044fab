/*
 * Adds device purchase and renewal requests to the payment model, both sent through the inherited
 * PayApi service and executeHttp.
 */
package com.ld.pay.model

class BuyDeviceModel : BasePayModel() {

    suspend fun buyDevice(
        uid: String?,
        token: String?,
        priceId: String?,
        num: Int,
        ipPriceId: Int?
    ) = executeHttp {
        mService.buyDevice(
            uid,
            token,
            priceId,
            num,
            ipPriceId
        )
    }

    suspend fun renewDevices(
        uid: String,
        token: String,
        priceId: String?,
        deviceIds: String
    ) = executeHttp {
        // Renewal passes null as the last argument, in the position where buyDevice passes
        // ipPriceId.
        mService.renewDevice(
            uid,
            token,
            priceId,
            deviceIds,
            null
        )
    }

}
