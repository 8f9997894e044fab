/*
 * Retrofit service for the diamond balance and purchases: the price list, balance, buying
 * diamonds, recharge records, buying and renewing devices, saving orders and payment notification.
 */
package pay.api;

import com.ld.common.bean.ApiGoogleNotifyBean;
import com.ld.common.bean.ApiMyBalanceBean;
import com.ld.common.bean.ApiPayMoneyList;
import com.ld.common.bean.ApiPurchaseOrderBean;
import com.ld.common.bean.ApiRechargeRecordBean;
import com.ld.common.bean.YunPhonePayBean;
import com.ld.network.entity.ApiResponse;
import com.ld.network.entity.Result;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Most endpoints appear twice: a suspend form returning ApiResponse and an Rx-suffixed form
 * returning Flowable of Result. Both must be changed together when an endpoint changes.
 */
public interface PayApi {
   /**
    * Same path and signature as GooglePayNotifyApi.notifyGooglePay. The suspend notifyGooglePay
    * below uses the same path but returns ApiResponse of Object.
    */
   @FormUrlEncoded
   @POST("api/pay/google/notify")
   @NotNull
   Flowable<Result<ApiGoogleNotifyBean>> notifyGooglePayRx(@FieldMap @NotNull Map<String, String> map);

   /**
    * In the suspend form, Retrofit supplies the Continuation, so Kotlin callers see a suspend
    * function that yields ApiResponse. The declared Object return carries either the result or the
    * suspension marker.
    */
   @FormUrlEncoded
   @POST("api/rest/diamond/buy")
   @NotNull
   Object buyDiamond(@Field("uid") @Nullable String uid, @Field("token") @Nullable String token, @Field("priceId") @Nullable String priceId, @NotNull Continuation<? super ApiResponse<ApiPurchaseOrderBean>> continuation);

   /**
    * The device calls send their parameters in the URL query rather than a form body. Retrofit
    * leaves out a query parameter whose value is null, so a null priceId or ipPriceId is simply
    * not sent.
    */
   @POST("api/rest/cph/device/renew")
   @NotNull
   Object renewDevice(@Query("uid") @NotNull String uid, @Query("token") @NotNull String token, @Query("priceId") @Nullable String priceId, @Query("deviceIds") @NotNull String deviceIds, @Query("ipPriceId") @Nullable Integer ipPriceId, @NotNull Continuation<? super ApiResponse<YunPhonePayBean>> continuation);

   /**
    * Takes no parameters and, unlike the other calls, sends no uid or token.
    */
   @POST("api/rest/diamond/price/list")
   @NotNull
   Object getPriceList(@NotNull Continuation<? super ApiResponse<ArrayList<ApiPayMoneyList>>> continuation);

   @FormUrlEncoded
   @POST("api/rest/diamond/my")
   @NotNull
   Object getMyBalance(@Field("uid") @Nullable String uid, @Field("token") @Nullable String token, @NotNull Continuation<? super ApiResponse<ApiMyBalanceBean>> continuation);

   @FormUrlEncoded
   @POST("api/rest/diamond/buy")
   @NotNull
   Flowable<Result<ApiPurchaseOrderBean>> buyDiamondRx(@Field("uid") @Nullable String uid, @Field("token") @Nullable String token, @Field("priceId") @Nullable String priceId);

   /**
    * current and size are primitive ints, so they are always sent, while a null uid or token is
    * dropped from the form.
    */
   @FormUrlEncoded
   @POST("api/rest/diamond/order/my")
   @NotNull
   Object getRechargeRecords(@Field("uid") @Nullable String uid, @Field("token") @Nullable String token, @Field("current") int current, @Field("size") int size, @NotNull Continuation<? super ApiResponse<ApiRechargeRecordBean>> continuation);

   @FormUrlEncoded
   @POST("api/pay/google/notify")
   @NotNull
   Object notifyGooglePay(@FieldMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<Object>> continuation);

   /**
    * saveOrder has only an Rx form and no suspend counterpart.
    */
   @FormUrlEncoded
   @POST("api/pay/save-order")
   @NotNull
   Flowable<Result<Object>> saveOrder(@FieldMap @NotNull Map<String, String> map);

   @FormUrlEncoded
   @POST("api/rest/diamond/my")
   @NotNull
   Flowable<Result<ApiMyBalanceBean>> getMyBalanceRx(@Field("uid") @Nullable String uid, @Field("token") @Nullable String token);

   /**
    * num is a primitive int and is always sent. The other query values may be null, and a null one
    * is then dropped.
    */
   @POST("api/rest/cph/device/buy")
   @NotNull
   Object buyDevice(@Query("uid") @Nullable String uid, @Query("token") @Nullable String token, @Query("priceId") @Nullable String priceId, @Query("num") int num, @Query("ipPriceId") @Nullable Integer ipPriceId, @NotNull Continuation<? super ApiResponse<YunPhonePayBean>> continuation);

   @POST("api/rest/diamond/price/list")
   @NotNull
   Flowable<Result<ArrayList<ApiPayMoneyList>>> getPriceListRx();
}
