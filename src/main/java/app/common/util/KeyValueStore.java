/*
 * Singleton over one private SharedPreferences file, fetched again from the BaseApplication
 * instance on every call. Scalar getters pass straight through with fixed defaults. Lists
 * round-trip through Gson JSON strings, while maps are Java-serialized and stored as Base64 text.
 * Every write uses apply, so it returns before the data reaches disk.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ld.base.arch.base.android.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's one key-value store (SharedPreferences "app_kv_store"). Lists are kept as JSON, maps
 * as serialized HashMaps so Integer keys and values come back as Integers.
 */
public class KeyValueStore {
    private static final String PREFS_NAME = "app_kv_store";

    private static final KeyValueStore instance = new KeyValueStore();

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return instance;
    }

    /**
     * Looked up on each call, so the store follows the current application instance.
     */
    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // An absent key reads as the empty string, which looks the same as a stored empty string.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        // An absent key reads as -1.
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public List<String> getStringList(String key) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass carries the generic List<String> type through to Gson.
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public void putList(String key, List<String> list) {
        prefs().edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * Returns null when nothing (or nothing readable) is stored under the key.
     */
    public Map getMap(String key) {
        String encoded = prefs().getString(key, null);
        if (encoded == null) {
            return null;
        }
        // NO_WRAP matches putMap's encoding. Bad Base64 throws IllegalArgumentException, which is
        // caught below.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
            return (Map) in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException | ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void putMap(String key, Map map) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Copying into a HashMap makes the stored object Serializable whatever Map type the
            // caller passes. Its keys and values must be Serializable too.
            out.writeObject(new HashMap<>(map));
        } catch (IOException e) {
            e.printStackTrace();
            // On failure nothing is written, and any earlier value under the key stays.
            return;
        }
        prefs().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
    }
}
