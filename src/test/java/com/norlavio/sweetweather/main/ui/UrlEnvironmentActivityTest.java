/*
 * Drives the environment switch screen under Robolectric against a local stub server. It checks
 * the default selection, taps the pre option, then follows the stored choice through a simulated
 * process restart. The stub server and process state are reset before and after the test. The
 * stored appEnv key is removed afterwards so later tests start from the default environment.
 */
package com.norlavio.sweetweather.main.ui;

import static com.norlavio.sweetweather.common.network.NetTestSupport.restartProcessState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import org.robolectric.RuntimeEnvironment;

import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.wellness.api.WellnessApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import me.goldze.mvvmhabit.utils.MMKVUtils;
import stubserver.StubServer;

/**
 * Choosing 预发布 stores "pre", restarts the app after 3 s, and after the restart the app's
 * requests go to the pre base URL of env.properties.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlEnvironmentActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Runs after the server starts, so the test begins from fresh process state.
        restartProcessState();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
        // Removing the stored choice before the second reset keeps the pre environment from
        // leaking into later tests that read the same key store.
        MMKVUtils.getInstance("appConfigFile").removeKey("appEnv");
        restartProcessState();
    }

    @Test
    public void choosePre_restartsIntoThePreServer() throws Exception {
        Activity activity = Robolectric.buildActivity(UrlEnvironmentActivity.class).setup().get();
        RadioGroup group = activity.findViewById(R.id.group);
        // With nothing stored, the test option is the checked button.
        assertEquals(R.id.rb_test, group.getCheckedRadioButtonId());

        activity.findViewById(R.id.rb_pre).performClick();
        assertEquals("pre", MMKVUtils.getInstance("appConfigFile").decodeString("appEnv"));
        assertEquals("3s后关闭App，重启生效", ShadowToast.getTextOfLatestToast());

        // Advances the main looper by the 3 s delay so the posted restart runs; before that, no
        // Activity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Simulates the new process: the second screen and the API client must pick up the stored
        // pre choice, not state kept in memory from the first run.
        restartProcessState();
        Activity again = Robolectric.buildActivity(UrlEnvironmentActivity.class).setup().get();
        assertEquals(R.id.rb_pre, ((RadioGroup) again.findViewById(R.id.group)).getCheckedRadioButtonId());
        // blockingFirst waits for the first response, so the stub server has recorded the request
        // before the check below.
        WellnessApi.Companion.newInstance().getArticleList().blockingFirst();
        assertTrue(StubServer.requests().contains("GET /pre/climate/weather/health"));
    }
}
