/*
 * Declares the Retrofit endpoints used by the account area: global data, message list, version
 * check, device lists, order list and order cancellation. Each method takes a Continuation last
 * and returns Object, which is how a Kotlin suspend function looks from Java, so callers use these
 * from coroutines. Most calls wrap their payload in ApiResponse; the version check does not.
 */
package e.l.f.api;

import com.ld.common.bean.GlobalData;
import com.ld.common.bean.MessageInfo;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.bean.RechargeRsp;
import com.ld.common.bean.UpdateRsp;
import com.ld.network.entity.ApiResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MineApi {
    /**
     * Although this is a POST, page and uid travel as URL query parameters, not in a body;
     * Retrofit leaves a null query value out of the URL.
     */
    @POST(value = "api/rest/sys/global-data")
    @NotNull
    Object getGlobalData(@Nullable @Query(value = "page") String page, @Nullable @Query(value = "uid") String uid, @NotNull Continuation<? super ApiResponse<GlobalData>> continuation);

    @POST(value = "api/rest/sys/msg/list")
    @NotNull
    Object getMessageList(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "msgType") int msgType, @NotNull Continuation<? super ApiResponse<List<MessageInfo>>> continuation);

    /**
     * This is the only GET here, and its path uses a fixed "en" segment instead of "rest".
     */
    @GET(value = "api/en/sys/version-json")
    @NotNull
    Object getVersionInfo(@NotNull @Query(value = "system") String system, @NotNull Continuation<? super UpdateRsp> continuation);

    /**
     * local fills the {local} path segment, which Retrofit refuses to build with null. cardType is
     * a boxed Integer, so null drops it from the query, while the int parameters are always sent.
     */
    @POST(value = "api/{local}/cph/device/my-device")
    @NotNull
    Object getMyDevices(@Nullable @Path(value = "local") String local, @Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "size") int size, @Query(value = "current") int current, @Nullable @Query(value = "cardType") Integer cardType, @Query(value = "groupId") int groupId, @NotNull Continuation<? super ApiResponse<PhoneRsp>> continuation);

    @POST(value = "api/rest/cph/order/my")
    @NotNull
    Object getMyOrders(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "current") int current, @Query(value = "size") int size, @NotNull Continuation<? super ApiResponse<RechargeRsp>> continuation);

    /**
     * This hits the same device path as getMyDevices with the segment fixed to "rest", and adds a
     * search term.
     */
    @POST(value = "api/rest/cph/device/my-device")
    @NotNull
    Object searchMyDevices(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "size") int size, @Query(value = "current") int current, @Nullable @Query(value = "cardType") Integer cardType, @Query(value = "groupId") int groupId, @Nullable @Query(value = "search") String search, @NotNull Continuation<? super ApiResponse<PhoneRsp>> continuation);

    /**
     * Form-encoded, so uid, token and id go in the request body rather than the URL.
     */
    @FormUrlEncoded
    @POST(value = "api/rest/cph/order/cancel")
    @NotNull
    Object cancelOrder(@Nullable @Field(value = "uid") String uid, @Nullable @Field(value = "token") String token, @NotNull @Field(value = "id") String id, @NotNull Continuation<? super ApiResponse<Object>> continuation);
}
