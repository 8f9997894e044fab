package app.network;

import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 事件名常量与便捷调用
 */
public final class NetworkEventsKt {
    @NotNull
    public static final String SHOW_TOAST = "show_toast";
    @NotNull
    public static final String TOKEN_EXPIRED = "token_expired";

    public static final void showToast(@NotNull String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        LiveEventBus.get(SHOW_TOAST).post(msg);
    }

    public static final void sendTokenExpired() {
        LiveEventBus.get(TOKEN_EXPIRED).post(new Object());
    }
}
