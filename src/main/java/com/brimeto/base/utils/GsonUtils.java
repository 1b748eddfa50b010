/*
 * Hands out one Gson with default settings, shared by all callers.
 */
package com.brimeto.base.utils;

import com.google.gson.Gson;

/**
 * One shared Gson.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson gson() {
        return GSON;
    }
}
