package e.l.f.api;

import com.ld.common.bean.GlobalData;
import com.ld.common.bean.MessageInfo;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.bean.RechargeRsp;
import com.ld.common.bean.UpdateRsp;
import com.ld.network.entity.ApiResponse;

import java.util.List;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Metadata(bv = {1, 0, 3}, d1 = {
    "\u0000F\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0000\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\bf\u0018\u00002\u00020\u0001J3\u0010\u0007\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00060\u00052\n\b\u0001\u0010\u0003\u001a\u0004\u0018\u00010\u00022\n\b\u0001\u0010\u0004\u001a\u0004\u0018\u00010\u0002H\u00a7@\u00f8\u0001\u0000\u00a2\u0006\u0004\b\u0007\u0010\bJA\u0010\u000e\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\r0\f0\u00052\n\b\u0001\u0010\u0004\u001a\u0004\u0018\u00010\u00022\n\b\u0001\u0010\t\u001a\u0004\u0018\u00010\u00022\b\b\u0001\u0010\u000b\u001a\u00020\nH\u00a7@\u00f8\u0001\u0000\u00a2\u0006\u0004\b\u000e\u0010\u000fJi\u0010\u0016\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00150\u00052\n\b\u0001\u0010\u0010\u001a\u0004\u0018\u00010\u00022\n\b\u0001\u0010\u0004\u001a\u0004\u0018\u00010\u00022\n\b\u0001\u0010\t\u001a\u0004\u0018\u00010\u00022\b\b\u0001\u0010\u0011\u001a\u00020\n2\b\b\u0001\u0010\u0012\u001a\u00020\n2\n\b\u0001\u0010\u0013\u001a\u0004\u0018\u00010\n2\b\b\u0001\u0010\u0014\u001a\u00020\nH\u00a7@\u00f8\u0001\u0000\u00a2\u0006\u0004\b\u0016\u0010\u0017Ji\u0010\u0019\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00150\u00052\n\b\u0001\u0010\u0004\u001a\u0004\u0018\u00010\u00022\n\b\u0001\u0010\t\u001a\u0004\u0018\u00010\u00022\b\b\u0001\u0010\u0011\u001a\u00020\n2\b\b\u0001\u0010\u0012\u001a\u00020\n2\n\b\u0001\u0010\u0013\u001a\u0004\u0018\u00010\n2\b\b\u0001\u0010\u0014\u001a\u00020\n2\n\b\u0001\u0010\u0018\u001a\u0004\u0018\u00010\u0002H\u00a7@\u00f8\u0001\u0000\u00a2\u0006\u0004\b\u0019\u0010\u001aJG\u0010\u001c\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u001b0\u00052\n\b\u0001\u0010\u0004\u001a\u0004\u0018\u00010\u00022\n\b\u0001\u0010\t\u001a\u0004\u0018\u00010\u00022\b\b\u0001\u0010\u0012\u001a\u00020\n2\b\b\u0001\u0010\u0011\u001a\u00020\nH\u00a7@\u00f8\u0001\u0000\u00a2\u0006\u0004\b\u001c\u0010\u001dJ\u001f\u0010 \u001a\u0004\u0018\u00010\u001f2\b\b\u0001\u0010\u001e\u001a\u00020\u0002H\u00a7@\u00f8\u0001\u0000\u00a2\u0006\u0004\b \u0010!J;\u0010#\u001a\b\u0012\u0004\u0012\u00020\u00010\u00052\n\b\u0001\u0010\u0004\u001a\u0004\u0018\u00010\u00022\n\b\u0001\u0010\t\u001a\u0004\u0018\u00010\u00022\b\b\u0001\u0010\"\u001a\u00020\u0002H\u00a7@\u00f8\u0001\u0000\u00a2\u0006\u0004\b#\u0010$\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006%"}, d2 = {
    "Le/l/f/e/a;", "", "", "page", "uid", "Lcom/ld/network/entity/ApiResponse;", "Lcom/ld/common/bean/GlobalData;", "b", "(Ljava/lang/String;Ljava/lang/String;Lk/f2/c;)Ljava/lang/Object;", "token", "", "msgType", "", "Lcom/ld/common/bean/MessageInfo;", "a", "(Ljava/lang/String;Ljava/lang/String;ILk/f2/c;)Ljava/lang/Object;", "local", "size", "current", "cardType", "groupId", "Lcom/ld/common/bean/PhoneRsp;", "d", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;IILjava/lang/Integer;ILk/f2/c;)Ljava/lang/Object;", "search", "f", "(Ljava/lang/String;Ljava/lang/String;IILjava/lang/Integer;ILjava/lang/String;Lk/f2/c;)Ljava/lang/Object;", "Lcom/ld/common/bean/RechargeRsp;", "e", "(Ljava/lang/String;Ljava/lang/String;IILk/f2/c;)Ljava/lang/Object;", "system", "Lcom/ld/common/bean/UpdateRsp;", "c", "(Ljava/lang/String;Lk/f2/c;)Ljava/lang/Object;", "id", "g", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lk/f2/c;)Ljava/lang/Object;", "module-mine_release"}, k = 1, mv = {1, 5, 1})
public interface MineApi {
    @POST(value = "api/rest/sys/global-data")
    @Nullable
    Object getGlobalData(@Nullable @Query(value = "page") String page, @Nullable @Query(value = "uid") String uid, @NotNull Continuation<? super ApiResponse<GlobalData>> continuation);

    @POST(value = "api/rest/sys/msg/list")
    @Nullable
    Object getMessageList(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "msgType") int msgType, @NotNull Continuation<? super ApiResponse<List<MessageInfo>>> continuation);

    @GET(value = "api/en/sys/version-json")
    @Nullable
    Object getVersionInfo(@NotNull @Query(value = "system") String system, @NotNull Continuation<? super UpdateRsp> continuation);

    @POST(value = "api/{local}/cph/device/my-device")
    @Nullable
    Object getMyDevices(@Nullable @Path(value = "local") String local, @Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "size") int size, @Query(value = "current") int current, @Nullable @Query(value = "cardType") Integer cardType, @Query(value = "groupId") int groupId, @NotNull Continuation<? super ApiResponse<PhoneRsp>> continuation);

    @POST(value = "api/rest/cph/order/my")
    @Nullable
    Object getMyOrders(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "current") int current, @Query(value = "size") int size, @NotNull Continuation<? super ApiResponse<RechargeRsp>> continuation);

    @POST(value = "api/rest/cph/device/my-device")
    @Nullable
    Object searchMyDevices(@Nullable @Query(value = "uid") String uid, @Nullable @Query(value = "token") String token, @Query(value = "size") int size, @Query(value = "current") int current, @Nullable @Query(value = "cardType") Integer cardType, @Query(value = "groupId") int groupId, @Nullable @Query(value = "search") String search, @NotNull Continuation<? super ApiResponse<PhoneRsp>> continuation);

    @FormUrlEncoded
    @POST(value = "api/rest/cph/order/cancel")
    @Nullable
    Object cancelOrder(@Nullable @Field(value = "uid") String uid, @Nullable @Field(value = "token") String token, @NotNull @Field(value = "id") String id, @NotNull Continuation<? super ApiResponse<Object>> continuation);
}
