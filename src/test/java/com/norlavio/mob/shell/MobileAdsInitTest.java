/*
 * Runs MobileAds.init in two process setups and records every SdkInitListener callback, in order,
 * into results. The first test makes the current pid belong to a ":push" process and expects a
 * synchronous refusal; the second keeps Robolectric's default process and polls for the failure
 * reported when no plug-in jar is found.
 */
package com.norlavio.mob.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import com.norlavio.mob.shell.protocol.SdkInitListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Ad init reports why the plug-in is not loaded; no plug-in jar ships. */
@RunWith(RobolectricTestRunner.class)
public class MobileAdsInitTest {
    /**
     * JUnit builds a new test instance per method, so each test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();
    private final SdkInitListener listener = new SdkInitListener() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFail(String msg) {
            results.add(msg);
        }
    };

    @Test
    public void nonMainProcessIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // The current pid is paired with a process name that has a ":push" suffix, and
        // setProcesses replaces the list ActivityManager reports, so the current process is not
        // the main one.
        info.processName = app.getPackageName() + ":push";
        info.pid = Process.myPid();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));

        MobileAds.init(app, listener);
        // One idle is enough here: the assertion requires the refusal to be recorded already.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("current process is not in main process,please check"), results);
    }

    @Test
    public void mainProcessWithoutJarFails() throws Exception {
        MobileAds.init(RuntimeEnvironment.getApplication(), listener);
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 seconds because this failure may come only after background work.
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList("asset jar name is null"), results);
    }
}
