/*
 * Stores a string in the private "mob_shell_config" preferences of MobileAds.getContext(); apply
 * writes to disk in the background.
 */
package com.norlavio.mob.shell.utils;

import android.content.Context;

import com.norlavio.mob.shell.MobileAds;

public class SpUtils {

    private static final String SP_NAME = "mob_shell_config";

    public static void setValue(String key, String value) {
        MobileAds.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}
