/*
 * A Retrofit interface for login. The trailing Continuation parameter makes postLogin a suspend
 * function to Kotlin callers, and the params map is URL-encoded into the POST body as form fields.
 */
package com.ld.login.api;

import com.ld.common.bean.LoginBean;
import com.ld.network.entity.ApiResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {
    /**
     * Form fields: pltType, pltUid, accessToken, appId, channelId, pchannelId, locale, utm.
     */
    @FormUrlEncoded
    @POST(value = "api/rest/user/login")
    @NotNull
    Object postLogin(@NotNull @FieldMap Map<String, String> params, @NotNull Continuation<? super ApiResponse<LoginBean>> continuation);
}
