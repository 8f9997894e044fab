/*
 * Keeps the app's channel id and child channel id in one lazily created instance shared by the
 * whole process. The first call to obtain or Companion.getInstance runs the constructor, which
 * reads the channel map from ApkChannelUtils for the BaseApplication and uses fixed defaults for
 * any missing key. Later calls return that same object, and its ids can be overwritten through the
 * setters.
 */
package app.common.util;

import app.channel.ApkChannelUtils;

import com.ld.base.arch.base.android.BaseApplication;

import java.util.Map;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChannelInfo {
    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    @Nullable
    private static volatile ChannelInfo instance;

    @NotNull
    private String channelId;

    @NotNull
    private String childChannelId;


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
            // The fast path skips the lock once the instance is set; the second check inside the
            // lock keeps two racing threads from each building an instance.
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

    public final void setChannelId(@NotNull String channelId) {
        Intrinsics.checkNotNullParameter(channelId, "<set-?>");
        this.channelId = channelId;
    }

    public final void setChildChannelId(@NotNull String childChannelId) {
        Intrinsics.checkNotNullParameter(childChannelId, "<set-?>");
        this.childChannelId = childChannelId;
    }

    private ChannelInfo() {
        // A missing channel info, map or key leaves that value null, so its default applies; e.g.
        // a map holding only CHANNEL_ID keeps that id and gets the default child id.
        app.channel.ChannelInfo channelInfo = ApkChannelUtils.getChannelInfo(BaseApplication.getInstance());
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
