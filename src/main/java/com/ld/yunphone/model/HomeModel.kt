/*
 * Suspend methods forward card, message, purchase, sale, price, phone-list and group requests to
 * api(), each wrapped in executeHttp, and return its ApiResponse. HomeModel declares no fields, so
 * the calls need no set order, but callers must run them from a coroutine.
 */
package com.ld.yunphone.model

import com.ld.common.bean.CardRsp
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.MessageInfo
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.SaleInfo
import com.ld.common.bean.YunPhonePayBean
import com.ld.common.bean.YunPhonePriceBean
import com.ld.network.entity.ApiResponse
import com.ld.yunphone.base.BaseHomeModel

class HomeModel : BaseHomeModel() {

    /**
     * page and type are strings here, forwarded unparsed.
     */
    suspend fun getCardList(page: String, type: String): ApiResponse<List<CardRsp>> =
        executeHttp { api().getCardList(page, type) }

    suspend fun getMySysMsg(uid: String?, token: String?, msgType: Int): ApiResponse<List<MessageInfo>> =
        executeHttp { api().getMySysMsg(uid, token, msgType) }

    /**
     * All arguments pass through unchanged, with a fixed 0 added as the last api() argument that
     * callers cannot set.
     */
    suspend fun getPhoneBuy(uid: String?, token: String?, priceId: Int, num: Int): ApiResponse<YunPhonePayBean?> =
        executeHttp { api().getPhoneBuy(uid, token, priceId, num, 0) }

    //营销信息获取
    suspend fun getSaleInfo(): ApiResponse<SaleInfo?> = executeHttp { api().getSaleInfo() }

    //获取购买相关的信息
    suspend fun getYunPhonePrices(uid: String?, priceType: Int, cardType: Int): ApiResponse<List<YunPhonePriceBean>> =
        executeHttp { api().getYunPhonePrices(uid, priceType, cardType, 1) }

    /**
     * size and current are forwarded as given, with no range check in this method.
     */
    suspend fun getYunPhoneList(
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType: Int,
        groupId: Int
    ): ApiResponse<PhoneRsp?> = executeHttp { api().getYunPhoneList(uid, token, size, current, cardType, groupId) }

    /**
     * uid and token may be null and are forwarded as is; groupName must be non-null.
     */
    suspend fun getGroupList(uid: String?, token: String?, groupName: String): ApiResponse<List<GroupRsps.DataBean>> =
        executeHttp { api().getGroupList(uid, token, groupName) }


}
