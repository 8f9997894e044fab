package app.network.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ld.base.arch.base.android.BaseApplication;

import app.common.util.DeviceUtils;
import app.config3.AppConfig;

import java.io.IOException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostRewriteInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();
        HttpUrl httpUrl = request.url();

        URL url = request.url().url();
        // Only hosts contained in SERVER_URL are rebuilt. Every other request keeps its original
        // URL.
        if(AppConfig.SERVER_URL.contains(url.getHost())){
            String language = DeviceUtils.getLanguage(BaseApplication.getInstance());
            HttpUrl domainHttpUrl = HttpUrl.parse(AppConfig.SERVER_URL);
            String query = "";
            if (url.toString().contains("?")) {
                query = "?"+url.getQuery();
            }
            // Copies each path segment onto SERVER_URL's base and forces index 1 to the language code.
            // For example, /a/old/b becomes /a/<language>/b. Paths with fewer than two segments
            // are copied unchanged.
            for (int n=0;n<=httpUrl.pathSegments().size()-1;n++){
                String segment = httpUrl.pathSegments().get(n);
                // The second path segment always carries the current language code
                if(n==1){
                    if(!TextUtils.equals(segment,language)){
                        segment = language;
                    }
                }
                domainHttpUrl = domainHttpUrl.newBuilder().addPathSegment(segment).build();
            }
            // The query is re-attached by string concatenation and reparsed, because
            // addPathSegment builds only the path.
            if(!query.isEmpty()){
                httpUrl = HttpUrl.parse(domainHttpUrl.url().toString() + "?" + url.getQuery());
            }else {
                httpUrl = domainHttpUrl;
            }
        }

        return chain.proceed(builder.url(httpUrl).build());
    }
}
