package app.network;

import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 事件名常量与便捷调用
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0\u000e\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\b\u001a\u0015\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0001\u001a\u00020\0\u00a2\u0006\u0004\b\u0003\u0010\u0004\u001a\r\u0010\u0005\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006\"\u0016\u0010\b\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0003\u0010\u0007\"\u0016\u0010\t\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0005\u0010\u0007\u00a8\u0006\n"}, d2 = {"", "msg", "Lk/u1;", "a", "(Ljava/lang/String;)V", "b", "()V", "Ljava/lang/String;", "SHOW_TOAST", "TOKEN_EXPIRED", "network_release"}, k = 2, mv = {1, 5, 1})
public final class NetworkEventsKt {
    @NotNull
    public static final String SHOW_TOAST = "show_toast";
    @NotNull
    public static final String TOKEN_EXPIRED = "token_expired";

    public static final void showToast(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        LiveEventBus.get(SHOW_TOAST).post(str);
    }

    public static final void sendTokenExpired() {
        LiveEventBus.get(TOKEN_EXPIRED).post(new Object());
    }
}
