package app.network;

import android.annotation.SuppressLint;
import android.content.Context;

import app.network.config.NetConfig;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 网络管理器单例
 */
public final class NetworkManager {

    @SuppressLint("StaticFieldLeak")
    @Nullable
    private static volatile NetworkManager instance = null;

    @SuppressLint("StaticFieldLeak")
    @Nullable
    private static Context context;

    @Nullable
    private static NetConfig netConfig;

    @NotNull
    public static final Companion Companion = new Companion(null);

    private NetworkManager() {
    }

    public NetworkManager(DefaultConstructorMarker marker) {
        this();
    }

    @JvmStatic
    @NotNull
    public static final NetworkManager getOrCreateInstance() {
        return Companion.getOrCreateInstance();
    }

    @Nullable
    public final static Context getContext() { return context; }

    @Nullable
    public final static NetworkManager getInstance() { return instance; }

    @Nullable
    public final static NetConfig getNetConfig() { return netConfig; }

    public final static void setContext(@Nullable Context context) { NetworkManager.context = context; }

    public final static void setInstance(@Nullable NetworkManager networkManager) { NetworkManager.instance = networkManager; }

    public final static void setNetConfig(@Nullable NetConfig netConfig) { NetworkManager.netConfig = netConfig; }

    @JvmStatic
    public static final void init(@NotNull Context context, @NotNull NetConfig netConfig) {
        NetworkManager.Companion.init(context, netConfig);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final NetworkManager getOrCreateInstance() {
            NetworkManager networkManager = getInstance();
            if (networkManager == null) {
                synchronized (this) {
                    networkManager = getInstance();
                    if (networkManager == null) {
                        networkManager = new NetworkManager(null);
                        setInstance(networkManager);
                    }
                }
            }
            return networkManager;
        }

        @Nullable
        public final Context getContext() {
            return NetworkManager.getContext();
        }

        @Nullable
        public final NetConfig getNetConfig() {
            return NetworkManager.getNetConfig();
        }

        @JvmStatic
        public final void init(@NotNull Context context, @NotNull NetConfig netConfig) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(netConfig, "netConfig");
            setContext(context.getApplicationContext());
            setNetConfig(netConfig);
        }

        public final void setContext(@Nullable Context context) {
            NetworkManager.setContext(context);
        }

        public final void setNetConfig(@Nullable NetConfig netConfig) {
            NetworkManager.setNetConfig(netConfig);
        }
    }
}
