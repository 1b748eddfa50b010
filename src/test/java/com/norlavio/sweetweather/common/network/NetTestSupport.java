package com.norlavio.sweetweather.common.network;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brimeto.base.utils.ConfigManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared steps of the network tests: waiting for answers of the stand-in server (they arrive on the
 * main looper) and what a process restart reloads (the environment and the HTTP clients).
 */
public final class NetTestSupport {
    private NetTestSupport() {
    }

    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean requested(String pathPart) {
        for (String r : StubServer.requests()) {
            if (r.contains(pathPart)) {
                return true;
            }
        }
        return false;
    }

    /** Forgets what a new process would not have: the environment read once and the clients built from it. */
    public static void restartProcessState() throws Exception {
        Field env = ConfigManager.class.getDeclaredField("env");
        env.setAccessible(true);
        env.set(ConfigManager.getDefault(), null);
        Field instance = HttpManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ServerTimeHelper.resetTimeDiffForLocalAndService();
    }
}
