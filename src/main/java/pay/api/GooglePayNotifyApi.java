/*
 * Retrofit endpoint that posts a form-encoded map of fields to the payment notify path and returns
 * an Rx Flowable of the wrapped result.
 */
package pay.api;

import com.ld.common.bean.ApiGoogleNotifyBean;
import com.ld.network.entity.Result;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GooglePayNotifyApi {
   @FormUrlEncoded
   @POST("api/pay/google/notify")
   Flowable<Result<ApiGoogleNotifyBean>> notifyGooglePay(@FieldMap Map<String, String> map);
}
