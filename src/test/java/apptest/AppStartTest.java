package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimeto.base.base.BaseApp;
import com.brimeto.base.config.ModuleLifecycleConfig;
import com.norlavio.sweetweather.common.main.IMainService;
import com.norlavio.sweetweather.common.network.ServerTimeHelper;
import com.norlavio.sweetweather.main.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The Application from the manifest runs every module init in its three phases; and the
 * README's start command: {@code mvn -B test -Dtest=AppStartTest#launch} starts the launcher
 * activity with the stand-in server running and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void everyModuleInitRunsItsPhases() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApp);
        // ahead (MainModuleInit): the notification channel
        NotificationChannel channel = app.getSystemService(NotificationManager.class)
                .getNotificationChannel("norlavio_weather");
        assertEquals("冰甜天气", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        // low (BaseModuleInit): ARouter is initialised and finds the app's providers
        assertNotNull(IMainService.getInstance());
        // background phase: BaseApp hands it to a worker thread; run here, a throw fails the test
        ModuleLifecycleConfig.getInstance().initModuleAsWork(app, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goingToTheBackgroundResetsTheServerClock() {
        StubServer.setClockOffset(Duration.ofHours(1).toMillis());
        ServerTimeHelper.resetTimeDiffForLocalAndService();
        ServerTimeHelper.requestServerTime();
        assertTrue(ServerTimeHelper.getTimestamp() - System.currentTimeMillis() > Duration.ofMinutes(59).toMillis());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop();
        assertTrue(Math.abs(ServerTimeHelper.getTimestamp() - System.currentTimeMillis()) < 1000);
    }

    /** The start command: the launcher activity, as Android starts it, and what it shows. */
    @Test
    public void launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(app).peekNextStartedActivity();
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("launched: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : "")
                + "\nshows:" + texts
                + "\nnext screen: " + (next == null ? "none" : next.getComponent()));
        assertTrue(texts.length() > 0 || next != null);
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }
}
