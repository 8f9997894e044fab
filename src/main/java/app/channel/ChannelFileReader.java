/*
 * Reads text from an APK file, parses it as a JSON object into a string map, and can split the
 * "channel" entry out into a ChannelInfo. readChannelInfo calls parseJsonMap, which calls
 * readFileText, and a null text or a JSON error returns null back up the chain.
 */
package app.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelFileReader {
    public static final String CHANNEL_KEY = "channel";

    private ChannelFileReader() {
    }

    @Nullable
    public static ChannelInfo readChannelInfo(@NonNull final File apkFile) {
        Map<String, String> channelMap = parseJsonMap(apkFile);
        if (channelMap == null) return null;

        // A missing "channel" key leaves channel null, and removing the key means ChannelInfo's
        // map holds only the other entries.
        String channel = channelMap.get(CHANNEL_KEY);
        channelMap.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, channelMap);
    }


    public static Map<String, String> parseJsonMap(@NonNull final File apkFile) {
        try {
            String json = readFileText(apkFile);
            if (json == null) return null;

            JSONObject jsonObject = new JSONObject(json);
            Iterator<?> iterator = jsonObject.keys();
            // An empty JSON object still yields an empty map rather than null, so callers can tell
            // it apart from a read or parse failure.
            Map<String, String> map = new HashMap<>();
            String key, value;
            while (iterator.hasNext()) {
                key = iterator.next().toString();
                value = jsonObject.getString(key);
                map.put(key, value);
            }

            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static String readFileText(@NonNull final File apkFile) {
        return FileContentReader.readString(apkFile, 1903654775);
    }
}
