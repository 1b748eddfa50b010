package com.norlavio.sweetweather.common.network;

import static com.norlavio.sweetweather.common.network.NetTestSupport.requested;
import static com.norlavio.sweetweather.common.network.NetTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norlavio.sweetweather.common.main.AppInitBean;
import com.norlavio.sweetweather.main.AppInitConfig;
import com.norlavio.sweetweather.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import stubserver.StubServer;

/**
 * Jobs 28 and 35: the main screen asks the server for its init config; the first request syncs the
 * server clock.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTimeAndInitTest {

    @Before
    public void setUp() throws Exception {
        AppManager.getAppManager().finishAllActivity();
        StubServer.start();
        NetTestSupport.restartProcessState();
        AppInitConfig.INSTANCE.updateAppInitConfig(null);
    }

    @After
    public void tearDown() {
        StubServer.stop();
        ServerTimeHelper.restTimeDiffForLocalAndService();
    }

    @Test
    public void serverClockAheadOneHour_timestampFollowsIt() throws Exception {
        StubServer.setClockOffset(3_600_000L);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> requested("api/v1/init/config"));

        long ahead = ServerTimeHelper.getTimestamp() - System.currentTimeMillis();
        // whole seconds, never ahead of the server
        assertTrue("offset " + ahead, ahead >= 3_598_000L && ahead <= 3_600_000L);
        List<String> requests = StubServer.requests();
        assertTrue(indexOf(requests, "api/v1/init/time") < indexOf(requests, "api/v1/init/config"));
    }

    private static int indexOf(List<String> requests, String path) {
        for (int i = 0; i < requests.size(); i++) {
            if (requests.get(i).contains(path)) {
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }

    @Test
    public void mainScreen_storesTheServersInitConfig() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> AppInitConfig.INSTANCE.getAppInitConfig() != null);

        AppInitBean stored = AppInitConfig.INSTANCE.getAppInitConfig();
        assertNotNull(stored);
        assertEquals("http://127.0.0.1:18089/product/static/privacypolicy.html", stored.getPrivacyPolicy());
        assertEquals("4", stored.getVersion().getVCode());
        assertEquals(0, stored.getVersion().isOpen());
        assertTrue(requested("GET /product/api/v1/init/config?versionCode=4"));
    }
}
