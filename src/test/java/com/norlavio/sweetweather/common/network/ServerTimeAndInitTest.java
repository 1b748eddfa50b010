/*
 * Each test first sets up a fresh-process state: no registered activities, a started StubServer,
 * no cached environment, HTTP client or time difference, and no stored init config. It then starts
 * the launcher activity and follows the splash into MainActivity. It waits until an init config is
 * stored and checks how ServerTimeHelper's timestamp relates to the server clock. tearDown clears
 * the time difference again so an offset cannot carry into later tests in the same JVM.
 */
package com.norlavio.sweetweather.common.network;

import static com.norlavio.sweetweather.common.network.NetTestSupport.requested;
import static com.norlavio.sweetweather.common.network.NetTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.norlavio.sweetweather.common.main.AppInitBean;
import com.norlavio.sweetweather.main.AppInitConfig;
import com.norlavio.sweetweather.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.MMKVUtils;
import stubserver.StubServer;

/**
 * The app started from the launcher asks the server for its init config; the first
 * request syncs the server clock, and a failed time call leaves the local clock.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTimeAndInitTest {

    @Before
    public void setUp() throws Exception {
        // Finishes activities still registered with AppManager so this launch begins with none.
        AppManager.getAppManager().finishAllActivity();
        StubServer.start();
        NetTestSupport.restartProcessState();
        // Passing null clears the stored config, so the waits below end only on a newly fetched
        // one.
        AppInitConfig.INSTANCE.updateAppInitConfig(null);
    }

    @After
    public void tearDown() {
        StubServer.stop();
        ServerTimeHelper.resetTimeDiffForLocalAndService();
    }

    /** A returning user (consent stored) starts the app from the launcher; splash opens MainActivity. */
    private static void startFromLauncher() throws Exception {
        MMKVUtils.getInstance().encode("hasAgreePermission", true);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity is resolved from the manifest's launch intent rather than named
        // here, then started with that intent.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup();
        // Advances the looper clock by 5 seconds so the splash's delayed work runs and it starts
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void launcherStart_followsServerClockAndStoresInitConfig() throws Exception {
        // Puts the server clock one hour (3,600,000 ms) ahead of the local one.
        StubServer.setClockOffset(3_600_000L);
        startFromLauncher();
        waitUntil(() -> AppInitConfig.INSTANCE.getAppInitConfig() != null);

        // E.g. with the one-hour offset, second truncation and request delay can take up to 2,000
        // ms off, giving a gap between 3,598,000 and 3,600,000 ms.
        long ahead = ServerTimeHelper.getTimestamp() - System.currentTimeMillis();
        // whole seconds, never ahead of the server
        assertTrue("offset " + ahead, ahead >= 3_598_000L && ahead <= 3_600_000L);
        List<String> requests = StubServer.requests();
        // The time request must be recorded before the config request.
        assertTrue(indexOf(requests, "api/v1/init/time") < indexOf(requests, "api/v1/init/config"));
        AppInitBean stored = AppInitConfig.INSTANCE.getAppInitConfig();
        // The stored config is checked against the values the server answered.
        assertEquals("http://127.0.0.1:18089/product/static/privacypolicy.html", stored.getPrivacyPolicy());
        assertEquals("4", stored.getVersion().getVCode());
        assertEquals(0, stored.getVersion().isOpen());
        assertTrue(requested("GET /product/api/v1/init/config?versionCode=4"));
    }

    @Test
    public void timeCallFails_timestampIsTheLocalClock() throws Exception {
        StubServer.setClockOffset(3_600_000L);
        // The time endpoint answers with HTTP status 500, while the config request still succeeds.
        StubServer.setTimeFailure(500);
        startFromLauncher();
        waitUntil(() -> AppInitConfig.INSTANCE.getAppInitConfig() != null);

        assertTrue(requested("api/v1/init/time"));
        // A gap under one second shows that the server's one-hour offset was not applied.
        assertTrue(Math.abs(ServerTimeHelper.getTimestamp() - System.currentTimeMillis()) < 1000);
    }

    /**
     * Returns the index of the first recorded request containing the path, or Integer.MAX_VALUE
     * when none does.
     */
    private static int indexOf(List<String> requests, String path) {
        for (int i = 0; i < requests.size(); i++) {
            if (requests.get(i).contains(path)) {
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }
}
