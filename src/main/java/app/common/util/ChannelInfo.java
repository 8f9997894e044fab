package app.common.util;

import app.channel.ApkChannelInfo;
import app.channel.ApkChannelUtils;

import com.ld.base.arch.base.android.BaseApplication;

import java.util.Map;

import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\u0002\b\u000e\u0018\0 \u000f2\u00020\u0001:\u0001\u000fB\t\b\u0002\u00a2\u0006\u0004\b\r\u0010\u000eR\"\u0010\t\u001a\u00020\u00028\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\"\u0010\f\u001a\u00020\u00028\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\n\u0010\u0004\u001a\u0004\b\u0003\u0010\u0006\"\u0004\b\u000b\u0010\b\u00a8\u0006\u0010", d2 = {"Le/l/b/m/b;", "", "", "d", "Ljava/lang/String;", "e", "()Ljava/lang/String;", "g", "(Ljava/lang/String;)V", "mChildChannelId", "c", "f", "mChannelId", "<init>", "()V", "a", "common-module_release"}, k = 1, mv = {1, 5, 1})
public final class ChannelInfo {
    @NotNull
    public static final Companion companion = new Companion(null);

    @Nullable
    private static volatile ChannelInfo instance;

    @NotNull
    private String channelId;

    @NotNull
    private String childChannelId;


    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0007\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\u0003\u001a\u00020\u0002H\u0007\u00a2\u0006\u0004\b\u0003\u0010\u0004R\u0018\u0010\u0005\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0005\u0010\u0006\u00a8\u0006\t", d2 = {"e/l/b/m/b$a", "", "Le/l/b/m/b;", "a", "()Le/l/b/m/b;", "INSTANCE", "Le/l/b/m/b;", "<init>", "()V", "common-module_release"}, k = 1, mv = {1, 5, 1})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }


        @JvmStatic
        @NotNull
        public final ChannelInfo getInstance() {
            ChannelInfo channelInfo = instance;
            if (channelInfo == null) {
                synchronized (this) {
                    channelInfo = instance;
                    if (channelInfo == null) {
                        channelInfo = new ChannelInfo(null);
                        ChannelInfo.instance = channelInfo;
                    }
                }
            }
            return channelInfo;
        }
    }


    @JvmStatic
    @NotNull
    public static final ChannelInfo obtain() {
        return companion.getInstance();
    }

    @NotNull
    public final String getChannelId() {
        return this.channelId;
    }

    @NotNull
    public final String getChildChannelId() {
        return this.childChannelId;
    }

    public final void setChannelId(@NotNull String c) {
        Intrinsics.checkNotNullParameter(c, "<set-?>");
        this.channelId = c;
    }

    public final void setChildChannelId(@NotNull String d1) {
        Intrinsics.checkNotNullParameter(d1, "<set-?>");
        this.childChannelId = d1;
    }

    private ChannelInfo() {
        ApkChannelInfo channelInfo = ApkChannelUtils.getChannelInfo(BaseApplication.companion.getInstance());
        Map<String, String> map = null;
        if (channelInfo != null) {
            map = channelInfo.getChannelMap();
        }
        String channelId = null;
        if (map != null) {
            channelId = map.get("CHANNEL_ID");
        }
        String subId = map == null ? null : map.get("SUN_CHANNEL_ID");
        if (channelId == null) {
            channelId = "10100";
        }
        this.channelId = channelId;
        if (subId == null) {
            subId = "10101";
        }
        this.childChannelId = subId;
    }

    public ChannelInfo(DefaultConstructorMarker marker) {
        this();
    }
}
