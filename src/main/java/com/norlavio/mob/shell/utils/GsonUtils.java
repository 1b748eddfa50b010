/*
 * Keeps one lazily created Gson behind a double-checked singleton and turns any object into a JSON
 * string with it.
 */
package com.norlavio.mob.shell.utils;

import com.google.gson.Gson;

/**
 * 请求参数转json，交给插件
 */
public class GsonUtils {

    /**
     * volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile GsonUtils sInstance;
    private final Gson mGson = new Gson();

    private GsonUtils() {
    }

    public static GsonUtils getInstance() {
        if (sInstance == null) {
            synchronized (GsonUtils.class) {
                if (sInstance == null) {
                    sInstance = new GsonUtils();
                }
            }
        }
        return sInstance;
    }

    public String gsonString(Object object) {
        return mGson.toJson(object);
    }
}
