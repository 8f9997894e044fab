/*
 * Retrofit declarations for the version, ad-card and global-data requests. The Continuation
 * parameter makes each one a Kotlin suspend function, so Java sees Object returned.
 */
package app.cloud.net.api;

import com.ld.common.bean.CardRsp;
import com.ld.common.bean.GlobalData;
import com.ld.common.bean.UpdateRsp;
import com.ld.network.entity.ApiResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method makes one HTTP call when invoked from a coroutine. Query parameters become URL query
 * values, and Retrofit leaves a null value out of the query.
 */
public interface MainService {
    /**
     * Same endpoint as MineApi.getVersionInfo; the answer is not wrapped in ApiResponse.
     */
    @GET(value = "api/en/sys/version-json")
    @NotNull
    Object checkVersion(@NotNull @Query(value = "system") String system, @NotNull Continuation<? super UpdateRsp> continuation);

    /**
     * Ad cards of one page and type, e.g. page "START" type "AD" (launch ad), "CPH" "FULL".
     */
    @POST(value = "api/rest/sys/card/list")
    @NotNull
    Object getCardList(@Nullable @Query(value = "page") String page, @Nullable @Query(value = "type") String type, @NotNull Continuation<? super ApiResponse<List<CardRsp>>> continuation);

    /**
     * Same endpoint as MineApi.getGlobalData.
     */
    @POST(value = "api/rest/sys/global-data")
    @NotNull
    Object getGlobalData(@Nullable @Query(value = "page") String page, @Nullable @Query(value = "uid") String uid, @NotNull Continuation<? super ApiResponse<GlobalData>> continuation);
}
