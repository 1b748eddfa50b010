/*
 * Keeps process-wide singletons: the application context stored by init, plus a main-thread
 * Handler and a Gson, each built lazily on first request. getContext throws until init has run, so
 * init must come before any helper that reads the context.
 */
package me.goldze.mvvmhabit.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

/**
 * Holds the application context (set by BaseApplication), a main-thread Handler and a shared Gson.
 */
public final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static Handler handler;
    private static Gson gson;

    private Utils() {
    }

    public static void init(Context context) {
        // Storing the application context rather than the passed one keeps an activity from being
        // held in a static field.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("Utils.init(context) has not been called");
        }
        return context;
    }

    /**
     * synchronized so that two threads asking at once still get one shared instance.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
