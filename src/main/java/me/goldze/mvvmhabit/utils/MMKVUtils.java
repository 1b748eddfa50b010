package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store, one per id. The MMKV store it wraps runs only on Android devices (native
 * library), so the values are kept in SharedPreferences files of the same id instead.
 */
public class MMKVUtils {
    private static final String DEFAULT_ID = "mmkv.default";

    private final SharedPreferences store;

    private MMKVUtils(String mmapId) {
        store = Utils.getContext().getSharedPreferences(mmapId, Context.MODE_PRIVATE);
    }

    public static MMKVUtils getInstance() {
        return getInstance(DEFAULT_ID);
    }

    public static MMKVUtils getInstance(String mmapId) {
        return new MMKVUtils(mmapId);
    }

    public boolean encode(String key, boolean value) {
        store.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        store.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        store.edit().putString(key, value).apply();
        return true;
    }

    public boolean decodeBoolean(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return store.getInt(key, defaultValue);
    }

    public String decodeString(String key) {
        return store.getString(key, null);
    }

    public void removeKey(String key) {
        store.edit().remove(key).apply();
    }
}
