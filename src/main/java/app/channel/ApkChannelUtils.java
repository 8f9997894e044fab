package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class ApkChannelUtils {
    private ApkChannelUtils() {}

    /**
     * 根据 key 获取相应的自定义信息.
     *
     * @param context 上下文
     * @param key     key
     * @return 相应的自定义信息
     */
    @Nullable
    public static String getMetaValue(@NonNull Context context, @NonNull String key) {
        // Reads the raw map, so the "channel" key is still present here, unlike in ChannelInfo's
        // extra map.
        Map<String, String> customInfo = getApkChannelMap(context);
        if (customInfo == null) return null;
        return customInfo.get(key);
    }

    /**
     * 获取当前应用 APK 路径
     *
     * @param context 上下文
     * @return 当前应用 APK 路径
     */
    @Nullable
    private static String getApkPath(@NonNull Context context) {
        // Any exception while reading ApplicationInfo yields null instead of propagating.
        String apkPath = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            apkPath = applicationInfo.sourceDir;
        } catch (Throwable ignored) {
        }
        return apkPath;
    }

    /**
     * 读取当前应用对应的 APK 打包渠道.
     *
     * @param context 上下文
     * @return 当前应用对应的 APK 打包渠道
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        return getChannelOrDefault(context, null);
    }

    /**
     * 读取当前应用对应的 APK 打包渠道.
     *
     * @param context        上下文
     * @param defaultChannel 如果没有打包渠道则返回{@code defaultChannel}
     * @return 打包渠道
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defaultChannel) {
        ChannelInfo channelInfo = getChannelInfo(context);
        // The default applies only when no channel data is found at all. If the data exists
        // without a "channel" key, null is returned, not defaultChannel.
        return channelInfo == null ? defaultChannel : channelInfo.getChannel();
    }

    /**
     * 获取当前应用对应的渠道信息.
     *
     * @param context 上下文
     * @return 当前应用对应的渠道信息
     */
    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        // Each call re-reads and re-parses the APK, and nothing is cached. Callers needing several
        // values should keep the returned ChannelInfo.
        String apkPath = getApkPath(context);

        if (TextUtils.isEmpty(apkPath)) return null;
        return ChannelFileReader.readChannelInfo(new File(apkPath));
    }

    /**
     * 获取当前应用 APK 中自定义的渠道信息
     *
     * @param context 上下文
     * @return APK 中自定义的渠道信息
     */
    @Nullable
    public static Map<String, String> getApkChannelMap(@NonNull Context context) {
        // Same lookup as getChannelInfo, but the map is returned unsplit.
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) return null;
        return ChannelFileReader.parseJsonMap(new File(apkPath));
    }

}
