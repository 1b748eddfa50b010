/*
 * Reads colours, strings and drawables through the context from Utils.getContext, so callers need
 * no context of their own.
 */
package com.brimeto.base.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Resources read through the application context.
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(Utils.getContext(), id);
    }

    public static String getString(int id, Object... args) {
        return Utils.getContext().getString(id, args);
    }

    public static Drawable getDrawable(int id) {
        Drawable drawable = ContextCompat.getDrawable(Utils.getContext(), id);
        // ContextCompat.getDrawable may return null; that is turned into an exception naming the
        // id.
        if (drawable == null) {
            throw new IllegalArgumentException("no drawable " + id);
        }
        return drawable;
    }
}
