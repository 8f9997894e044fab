/*
 * Immutable holder that pairs the channel value with the other key-value entries read from the
 * APK.
 */
package app.channel;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Channel data read from the APK: the "channel" value and the remaining keys.
 */
public final class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    /**
     * Keeps both references as given, so either may be null and the map is not copied.
     */
    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    @Nullable
    public String getChannel() {
        return channel;
    }

    @Nullable
    public Map<String, String> getChannelMap() {
        return extraInfo;
    }
}
