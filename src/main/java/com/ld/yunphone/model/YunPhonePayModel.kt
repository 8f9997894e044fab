/*
 * Loads cloud phone prices, IP lists, purchase orders and reservations. Each suspend method passes
 * a lambda that calls the matching HomeService endpoint to executeHttp, which comes from
 * BasePayModel, and returns that ApiResponse. All methods share one HomeService, built on first
 * use.
 */
package com.ld.yunphone.model

import app.network.api.ApiClient
import app.core.yunphone.api.HomeService
import com.ld.common.bean.IpRsp
import com.ld.common.bean.ReserveInfo
import com.ld.common.bean.YunPhonePayBean
import com.ld.common.bean.YunPhonePriceBean
import com.ld.network.entity.ApiResponse
import com.ld.pay.model.BasePayModel

class YunPhonePayModel : BasePayModel() {
    /**
     * Renames the JVM getter of this property so it cannot clash with the public getHomeService()
     * below.
     */
    @get:JvmName("lazyHomeService")
    private val homeService: HomeService by lazy { ApiClient.getInstance().createService(HomeService::class.java) }

    suspend fun getIpList(
        priceType: Int,
        payType: Int,
        vipType: Int
    ): ApiResponse<List<IpRsp>> {
        // The service call sits inside the lambda, so it runs only when executeHttp invokes it.
        return executeHttp {
            getHomeService().getIpList(priceType, payType, vipType)
        }
    }

    /**
     * Returns the lazily created instance, so every call gets the same service object.
     */
    fun getHomeService(): HomeService {
        return homeService
    }

    suspend fun getNewbieList(
        uid: String?,
        priceType: Int,
        cardType: Int,
        payType: Int,
        category: String
    ): ApiResponse<List<YunPhonePriceBean>> {
        return executeHttp {
            getHomeService().getNewbieList(uid, priceType, cardType, payType, category)
        }
    }

    suspend fun getPhoneBuy(
        uid: String,
        token: String,
        priceId: Int,
        num: Int,
        ipId: Int
    ): ApiResponse<YunPhonePayBean> {
        return executeHttp {
            getHomeService().getPhoneBuy(uid, token, priceId, num, ipId)
        }

    }

    /**
     * Sends only uid, token and priceId, with no quantity or IP id, unlike getPhoneBuy.
     */
    suspend fun getReserve(
        uid: String,
        token: String,
        priceId: Int
    ): ApiResponse<ReserveInfo> {
        return executeHttp {
            getHomeService().getReserve(uid, token, priceId)
        }

    }

    suspend fun getYunPP(
        uid: String?,
        priceType: Int,
        cardType: Int,
        payType: Int
    ): ApiResponse<List<YunPhonePriceBean>> {
        return executeHttp {
            getHomeService().getYunPP(uid, priceType, cardType, payType)
        }
    }
}
