package app.network;

import android.annotation.SuppressLint;
import android.content.Context;

import app.network.config.NetConfig;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 网络管理器单例
 */
@Metadata(
        bv = {1, 0, 3},
        mv = {1, 5, 1},
        k = 1,
        d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\u0018\0 \u00042\u00020\u0001:\u0001\u0004B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0005"}, d2 = {"Le/l/g/b;", "", "<init>", "()V", "a", "network_release"}
)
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

    @Metadata(
            bv = {1, 0, 3},
            mv = {1, 5, 1},
            k = 1,
            d1 = {"\0\"\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0011\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0018\u0010\u0019J\u000f\u0010\u0003\u001a\u00020\u0002H\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u001f\u0010\n\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u00052\u0006\u0010\b\u001a\u00020\u0007H\u0007\u00a2\u0006\u0004\b\n\u0010\u000bR$\u0010\u0006\u001a\u0004\u0018\u00010\u00058\u0006@\u0006X\u0087\u000e\u00a2\u0006\u0012\n\u0004\b\u0006\u0010\f\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R$\u0010\b\u001a\u0004\u0018\u00010\u00078\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\b\u0010\u0011\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R\u0018\u0010\u0016\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0083\u000e\u00a2\u0006\u0006\n\u0004\b\u0016\u0010\u0017\u00a8\u0006\u001a"}, d2 = {"e/l/g/b$a", "", "Le/l/g/b;", "a", "()Le/l/g/b;", "Landroid/content/Context;", "context", "Le/l/g/e/a;", "netConfig", "Lk/u1;", "d", "(Landroid/content/Context;Le/l/g/e/a;)V", "Landroid/content/Context;", "b", "()Landroid/content/Context;", "e", "(Landroid/content/Context;)V", "Le/l/g/e/a;", "c", "()Le/l/g/e/a;", "f", "(Le/l/g/e/a;)V", "INSTANCE", "Le/l/g/b;", "<init>", "()V", "network_release"}
    )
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
