package app.network.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ld.network.base.OkhttpClientHelper;

import app.network.NetworkManager;
import app.network.config.NetConfig;

import java.util.HashMap;
import java.util.Map;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Metadata(
        bv = {1, 0, 3},
        mv = {1, 5, 1},
        k = 1,
        d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\n\u0018\0 \u00132\u00020\u0001:\u0001\u0013B\t\b\u0002\u00a2\u0006\u0004\b\u0011\u0010\u0012J\u000f\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J!\u0010\b\u001a\u00028\0\"\u0004\b\0\u0010\u00052\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00028\u00000\u0006\u00a2\u0006\u0004\b\b\u0010\tR\"\u0010\u0010\u001a\u00020\n8\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\b\u000b\u0010\f\u001a\u0004\b\u000b\u0010\r\"\u0004\b\u000e\u0010\u000f\u00a8\u0006\u0014"}, d2 = {"Le/l/g/d/a;", "", "Lcom/google/gson/Gson;", "e", "()Lcom/google/gson/Gson;", "Service", "Ljava/lang/Class;", "serviceClass", "j", "(Ljava/lang/Class;)Ljava/lang/Object;", "Lq/s;", "d", "Lq/s;", "()Lq/s;", "k", "(Lq/s;)V", "client", "<init>", "()V", "a", "network_release"}
)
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

    @Metadata(
            bv = {1, 0, 3},
            mv = {1, 5, 1},
            k = 1,
            d1 = {"\0\u001e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010%\n\u0002\b\u0006\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u000f\u0010\u0010J\u000f\u0010\u0003\u001a\u00020\u0002H\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0017\u0010\u0007\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u0005H\u0007\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\t\u001a\u00020\u0002H\u0007\u00a2\u0006\u0004\b\t\u0010\u0004J\u0017\u0010\n\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u0005H\u0007\u00a2\u0006\u0004\b\n\u0010\bR\"\u0010\f\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00020\u000b8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\f\u0010\rR\"\u0010\u000e\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00020\u000b8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u000e\u0010\r\u00a8\u0006\u0011"}, d2 = {"e/l/g/d/a$a", "", "Le/l/g/d/a;", "a", "()Le/l/g/d/a;", "", "baseUrl", "b", "(Ljava/lang/String;)Le/l/g/d/a;", "c", "d", "", "CLIENT_MAP", "Ljava/util/Map;", "RX_CLIENT_MAP", "<init>", "()V", "network_release"}
    )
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
