/*
 * An OkHttp interceptor that rebuilds each outgoing request with a fixed set of headers, plus any
 * entries of headMap, before passing it down the chain.
 */
package app.network.interceptor;

import android.os.Build;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import app.annotation.NotNull;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 利用拦截器添加Headers等
 */
public class HeaderInterceptor implements Interceptor {

    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        //添加新的请求头信息
        Map<String, String> headMap = new HashMap<>();

        // header() replaces any existing value of that name, while addHeader() appends. A request
        // that already had Connection or Accept-Encoding therefore ends up with both its own value
        // and the one added here.
        Request.Builder requestBuilder = oldRequest.newBuilder()
                .header("Content-type", "application/json")
                .header("Authorization", "")
                .addHeader("Connection", "close")
                .addHeader("Accept-Encoding", "identity");
        // Map.forEach is available only from API 24 (N), so lower levels iterate the entry set
        // instead. Both branches add the map's entries in the same way.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
            headMap.forEach(new BiConsumer<String, String>() {
                @Override
                public void accept(String key, String value) {
                    requestBuilder.addHeader(key,value);
                }
            });
        }else {
            for (Map.Entry<String, String> entry : headMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                requestBuilder.addHeader(key,value);
            }
        }
        return chain.proceed(requestBuilder.build());
    }
}
