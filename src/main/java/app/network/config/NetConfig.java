/*
 * Carries the network settings from a Builder into an immutable NetConfig. The base URL can be
 * redirected at read time by the cloudphone.server system property. The builder collects
 * interceptors in order and copies them into a read-only list when build is called. The re-login
 * callback passes through unchanged under the name onTokenExpired.
 */
package app.network.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Interceptor;

/**
 * Network settings given to NetworkManager.init: server address, re-login callback, timeout
 * (seconds) and interceptors.
 */
public final class NetConfig {

    /**
     * System property that points every base URL at another server, e.g. http://127.0.0.1:8080/.
     * Without it the URLs stay as written.
     */
    public static final String SERVER_PROPERTY = "cloudphone.server";

    private final String baseUrl;
    private final int timeout;
    private final List<Interceptor> interceptors;
    private final Function0<Unit> onTokenExpired;

    private NetConfig(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.timeout = builder.timeout;
        // The copy is wrapped read-only, so later addInterceptor calls on the same builder leave
        // an already built config unchanged.
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.onTokenExpired = builder.onReLogin;
    }

    /**
     * The base URL to use instead of the given one: the cloudphone.server property when set,
     * otherwise the given URL.
     */
    public static String serverUrl(String baseUrl) {
        // The property is read on every call, so setting it at runtime affects the next
        // getBaseUrl.
        String server = System.getProperty(SERVER_PROPERTY);
        // Both a missing and an empty property fall back to the given URL.
        return server == null || server.isEmpty() ? baseUrl : server;
    }

    public String getBaseUrl() {
        // The stored URL is kept as given; the override is applied only when it is read.
        return serverUrl(baseUrl);
    }

    public int getTimeout() {
        return timeout;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * The onReLogin callback, run when the server reports an expired token; may be null.
     */
    public Function0<Unit> getOnTokenExpired() {
        return onTokenExpired;
    }

    public static final class Builder {
        private String baseUrl = "";
        /**
         * Timeout defaults to 30 seconds when timeout is never called.
         */
        private int timeout = 30;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private Function0<Unit> onReLogin;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * Nothing reads the code: an expired token is recognised by HttpError.TOKEN_EXPIRE.
         */
        public Builder reLoginCode(int reLoginCode) {
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Nothing reads the mode.
         */
        public Builder encryptMode(int encryptMode) {
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            // Interceptors keep insertion order, and adding the same one twice keeps both entries.
            interceptors.add(interceptor);
            return this;
        }

        public Builder onReLogin(Function0<Unit> onReLogin) {
            this.onReLogin = onReLogin;
            return this;
        }

        /**
         * Each build takes its own snapshot, so one builder can produce several independent
         * configs.
         */
        public NetConfig build() {
            return new NetConfig(this);
        }
    }
}
