package app.network.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ld.network.base.OkhttpClientHelper;

import app.network.NetworkManager;
import app.network.config.NetConfig;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final Map<String, ApiClient> CLIENT_MAP = new HashMap<>();
    @NotNull
    private static final Map<String, ApiClient> RX_CLIENT_MAP = new HashMap<>();

    public Retrofit client;

    public static final Map<String, ApiClient> getClientMap() {
        return CLIENT_MAP;
    }

    public static final Gson getGson(ApiClient apiClient) {
        return apiClient.createGson();
    }

    public static final Map<String, ApiClient> getRxClientMap() {
        return RX_CLIENT_MAP;
    }

    @JvmStatic
    @NotNull
    public static final ApiClient getInstance() {
        return Companion.getDefaultInstance();
    }

    @JvmStatic
    @NotNull
    public synchronized static final ApiClient getInstanceFor(@NotNull String baseUrl) {
        return Companion.getInstanceFor(baseUrl);
    }

    @JvmStatic
    @NotNull
    public static final ApiClient getRxInstance() {
        return Companion.getDefaultRxInstance();
    }

    @JvmStatic
    @NotNull
    public synchronized static final ApiClient getRxInstanceFor(@NotNull String baseUrl) {
        return Companion.getRxInstanceFor(baseUrl);
    }

    private final Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        builder.serializeNulls();
        builder.setPrettyPrinting();
        builder.disableHtmlEscaping();
        Gson gson = builder.create();
        Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder()\n            .setDateFormat(\"yyyy-MM-dd HH:mm:ss\")\n            .serializeNulls()\n            .setPrettyPrinting()\n            .disableHtmlEscaping()\n            .create()");
        return gson;
    }

    private ApiClient() {
    }

    public ApiClient(DefaultConstructorMarker marker) {
        this();
    }

    @NotNull
    public final Retrofit getClient() {
        Retrofit retrofit = client;
        if (retrofit != null) {
            return retrofit;
        }
        Intrinsics.throwUninitializedPropertyAccessException("client");
        throw null;
    }

    public final <Service> Service createService(@NotNull Class<Service> serviceClass) {
        Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");
        return getClient().create(serviceClass);
    }

    public final void setClient(@NotNull Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "<set-?>");
        client = retrofit;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final ApiClient getDefaultInstance() {
            NetConfig netConfig = NetworkManager.Companion.getNetConfig();
            String baseUrl = netConfig == null ? null : netConfig.getBaseUrl();
            return getInstanceFor(baseUrl == null ? "" : baseUrl);
        }

        @JvmStatic
        @NotNull
        public final synchronized ApiClient getInstanceFor(@NotNull String baseUrl) {
            Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
            baseUrl = NetConfig.serverUrl(baseUrl);
            ApiClient instance = ApiClient.getClientMap().get(baseUrl);
            if (instance == null) {
                instance = new ApiClient(null);
                OkHttpClient okHttpClient = OkhttpClientHelper.Companion.getInstance().getOkHttpClient();
                Retrofit retrofit = new Retrofit.Builder()
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create(ApiClient.getGson(instance)))
                        .baseUrl(baseUrl)
                        .build();
                Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n                    .client(okHttpClient)\n                    .addConverterFactory(GsonConverterFactory.create(instance.getGsonFactory()))\n                    .baseUrl(baseUrl)\n                    .build()");
                instance.setClient(retrofit);
                ApiClient.getClientMap().put(baseUrl, instance);
            }
            return instance;
        }

        @JvmStatic
        @NotNull
        public final ApiClient getDefaultRxInstance() {
            NetConfig netConfig = NetworkManager.Companion.getNetConfig();
            String baseUrl = netConfig == null ? null : netConfig.getBaseUrl();
            return getRxInstanceFor(baseUrl == null ? "" : baseUrl);
        }

        @JvmStatic
        @NotNull
        public final synchronized ApiClient getRxInstanceFor(@NotNull String baseUrl) {
            Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
            baseUrl = NetConfig.serverUrl(baseUrl);
            ApiClient instance = ApiClient.getRxClientMap().get(baseUrl);
            if (instance == null) {
                instance = new ApiClient(null);
                OkHttpClient okHttpClient = OkhttpClientHelper.Companion.getInstance().getOkHttpClient();
                Retrofit retrofit = new Retrofit.Builder()
                        .client(okHttpClient)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(ApiClient.getGson(instance)))
                        .baseUrl(baseUrl)
                        .build();
                Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n                    .client(okHttpClient)\n                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n                    .addConverterFactory(GsonConverterFactory.create(instance.getGsonFactory()))\n                    .baseUrl(baseUrl)\n                    .build()");
                instance.setClient(retrofit);
                // cache only once the client is built, so a failed build leaves no half-made entry
                ApiClient.getRxClientMap().put(baseUrl, instance);
            }
            return instance;
        }
    }
}
