/*
 * Holds one lazily built OkHttpClient behind a lazily created single instance. Both lazies run
 * once, so NetConfig is read only on the first access to okHttpClient, and later config changes
 * never reach the client.
 */
package com.ld.network.base

import app.network.NetworkManager
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The one OkHttpClient of the app, built on first use from NetworkManager's NetConfig (timeout in
 * seconds and interceptors).
 */
class OkhttpClientHelper private constructor() {

    val okHttpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        val netConfig = NetworkManager.getNetConfig()
        // Without a NetConfig the builder's defaults stay and no interceptor is added; a timeout
        // of 30 sets connect, read and write to 30 seconds each, and interceptors are added in
        // list order.
        if (netConfig != null) {
            val timeout = netConfig.timeout.toLong()
            builder.connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
            for (interceptor in netConfig.interceptors) {
                builder.addInterceptor(interceptor)
            }
        }
        builder.build()
    }

    companion object {
        private val helper: OkhttpClientHelper by lazy { OkhttpClientHelper() }

        fun getInstance(): OkhttpClientHelper {
            return helper
        }
    }
}
