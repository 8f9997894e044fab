package app.core.yunphone.api;

import com.google.gson.JsonArray;
import com.ld.common.bean.CardRsp;
import com.ld.common.bean.GroupRsps;
import com.ld.common.bean.IpRsp;
import com.ld.common.bean.MessageInfo;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.bean.ReserveInfo;
import com.ld.common.bean.SaleInfo;
import com.ld.common.bean.YunPhonePayBean;
import com.ld.common.bean.YunPhonePriceBean;
import com.ld.network.entity.ApiResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Cloud-phone API: phones, groups, prices and purchases. Some names share one endpoint because
 * different models call it under different names.
 */
public interface HomeService {
    /**
     * Ad cards; same endpoint as MainService.getCardList.
     */
    @POST(value = "api/rest/sys/card/list")
    @NotNull
    Object getCardList(@Nullable @Query(value = "page") String page, @Nullable @Query(value = "type") String type, @NotNull Continuation<? super ApiResponse<List<CardRsp>>> continuation);

    /**
     * System messages; same endpoint as MineApi.getMessageList.
     */
    @POST(value = "api/rest/sys/msg/list")
    @NotNull
    Object getMySysMsg(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "msgType") int msgType, @NotNull Continuation<? super ApiResponse<List<MessageInfo>>> continuation);

    /**
     * Buys num phones of a price package; same endpoint as PayApi.buyDevice (ipId is sent as ipPriceId).
     */
    @POST(value = "api/rest/cph/device/buy")
    @NotNull
    Object getPhoneBuy(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "priceId") int priceId, @Query(value = "num") int num, @Query(value = "ipPriceId") int ipId, @NotNull Continuation<? super ApiResponse<YunPhonePayBean>> continuation);

    /**
     * Marketing info (buyer count).
     */
    @POST(value = "api/rest/cph/sale/info")
    @NotNull
    Object getSaleInfo(@NotNull Continuation<? super ApiResponse<SaleInfo>> continuation);

    /**
     * Price packages; same endpoint as getYunPP.
     */
    @POST(value = "api/rest/cph/price/list")
    @NotNull
    Object getYunPhonePrices(@Nullable @Query(value = "uid") String uid, @Query(value = "priceType") int priceType, @Query(value = "cardType") int cardType, @Query(value = "payType") int payType, @NotNull Continuation<? super ApiResponse<List<YunPhonePriceBean>>> continuation);

    /**
     * Price packages; same endpoint as getYunPhonePrices.
     */
    @POST(value = "api/rest/cph/price/list")
    @NotNull
    Object getYunPP(@Nullable @Query(value = "uid") String uid, @Query(value = "priceType") int priceType, @Query(value = "cardType") int cardType, @Query(value = "payType") int payType, @NotNull Continuation<? super ApiResponse<List<YunPhonePriceBean>>> continuation);

    /**
     * Newbie-offer packages of one category.
     */
    @POST(value = "api/rest/cph/price/newbie")
    @NotNull
    Object getNewbieList(@Nullable @Query(value = "uid") String uid, @Query(value = "priceType") int priceType, @Query(value = "cardType") int cardType, @Query(value = "payType") int payType, @Nullable @Query(value = "category") String category, @NotNull Continuation<? super ApiResponse<List<YunPhonePriceBean>>> continuation);

    /**
     * IP packages.
     */
    @POST(value = "api/rest/cph/ip/list")
    @NotNull
    Object getIpList(@Query(value = "priceType") int priceType, @Query(value = "payType") int payType, @Query(value = "vipType") int vipType, @NotNull Continuation<? super ApiResponse<List<IpRsp>>> continuation);

    /**
     * Reserves a sold-out package (arrival reminder).
     */
    @POST(value = "api/rest/cph/reserve")
    @NotNull
    Object getReserve(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "priceId") int priceId, @NotNull Continuation<? super ApiResponse<ReserveInfo>> continuation);

    /**
     * The user's phones, one page; groupId -1 = all groups, cardType null or 0 = all types. Same endpoint as getYunPhone.
     */
    @POST(value = "api/rest/cph/device/list")
    @NotNull
    Object getYunPhoneList(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "size") int size, @Query(value = "current") int current, @Nullable @Query(value = "cardType") Integer cardType, @Query(value = "groupId") int groupId, @NotNull Continuation<? super ApiResponse<PhoneRsp>> continuation);

    /**
     * Same endpoint as getYunPhoneList.
     */
    @POST(value = "api/rest/cph/device/list")
    @NotNull
    Object getYunPhone(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "size") int size, @Query(value = "current") int current, @Nullable @Query(value = "cardType") Integer cardType, @Query(value = "groupId") int groupId, @NotNull Continuation<? super ApiResponse<PhoneRsp>> continuation);

    /**
     * The user's groups whose name contains groupName (empty = all). Same endpoint as groupList.
     */
    @POST(value = "api/rest/cph/group/list")
    @NotNull
    Object getGroupList(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Nullable @Query(value = "groupName") String groupName, @NotNull Continuation<? super ApiResponse<List<GroupRsps.DataBean>>> continuation);

    /**
     * Same endpoint as getGroupList.
     */
    @POST(value = "api/rest/cph/group/list")
    @NotNull
    Object groupList(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Nullable @Query(value = "groupName") String groupName, @NotNull Continuation<? super ApiResponse<List<GroupRsps.DataBean>>> continuation);

    /**
     * Creates a group.
     */
    @POST(value = "api/rest/cph/group/save")
    @NotNull
    Object groupSave(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Nullable @Query(value = "groupName") String groupName, @NotNull Continuation<? super ApiResponse<Object>> continuation);

    /**
     * Renames group id.
     */
    @POST(value = "api/rest/cph/group/save")
    @NotNull
    Object groupSave(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Nullable @Query(value = "groupName") String groupName, @Query(value = "id") int id, @NotNull Continuation<? super ApiResponse<Object>> continuation);

    /**
     * Deletes a group; its phones return to no group.
     */
    @POST(value = "api/rest/cph/group/delete")
    @NotNull
    Object groupDelete(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "groupId") int groupId, @NotNull Continuation<? super ApiResponse<Object>> continuation);

    /**
     * Moves phones (comma-separated ids) into a group.
     */
    @POST(value = "api/rest/cph/group/devices")
    @NotNull
    Object groupYunDevices(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Nullable @Query(value = "deviceIds") String deviceIds, @Query(value = "groupId") int groupId, @NotNull Continuation<? super ApiResponse<Object>> continuation);

    /**
     * One phone.
     */
    @POST(value = "api/rest/cph/device/info")
    @NotNull
    Object getPhoneInfo(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "deviceId") int deviceId, @NotNull Continuation<? super ApiResponse<PhoneRsp.RecordsBean>> continuation);

    /**
     * Replaces a phone by a new one; answers the new phone.
     */
    @POST(value = "api/rest/cph/device/replace")
    @NotNull
    Object getReplace(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "deviceId") int deviceId, @NotNull Continuation<? super ApiResponse<PhoneRsp.RecordsBean>> continuation);

    /**
     * Factory-resets phones (comma-separated ids).
     */
    @POST(value = "api/rest/cph/device/reset")
    @NotNull
    Object reset(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Nullable @Query(value = "deviceIds") String deviceIds, @Query(value = "cardType") int cardType, @NotNull Continuation<? super ApiResponse<Object>> continuation);

    /**
     * Restarts phones (comma-separated ids). Same endpoint as reboot.
     */
    @POST(value = "api/rest/cph/device/restart")
    @NotNull
    Object restart(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Nullable @Query(value = "deviceIds") String deviceIds, @Query(value = "cardType") int cardType, @NotNull Continuation<? super ApiResponse<Object>> continuation);

    /**
     * Same endpoint as restart.
     */
    @POST(value = "api/rest/cph/device/restart")
    @NotNull
    Object reboot(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Nullable @Query(value = "deviceIds") String deviceIds, @Query(value = "cardType") int cardType, @NotNull Continuation<? super ApiResponse<Object>> continuation);

    /**
     * Sets a phone's alias and note (remark).
     */
    @POST(value = "api/rest/cph/device/remark")
    @NotNull
    Object setPhoneRemark(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "deviceId") int deviceId, @Nullable @Query(value = "alias") String alias, @Nullable @Query(value = "note") String note, @NotNull Continuation<? super ApiResponse<Object>> continuation);

    /**
     * Runs an IP-proxy service command on phones; answers one line per phone.
     */
    @POST(value = "api/rest/cph/device/ip-service")
    @NotNull
    Object startIPService(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Nullable @Query(value = "command") String command, @Nullable @Query(value = "content") String content, @Nullable @Query(value = "deviceIds") String deviceIds, @NotNull Continuation<? super ApiResponse<List<String>>> continuation);

    /**
     * Installs apps on phones; the body lists the install jobs.
     */
    @POST(value = "api/rest/cph/device/install")
    @NotNull
    Object yunInstall(@NotNull @Body JsonArray installs, @NotNull Continuation<? super ApiResponse<Object>> continuation);

}
