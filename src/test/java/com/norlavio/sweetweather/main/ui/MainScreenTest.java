/*
 * Reaches MainActivity the way a returning user does: consent stored, the splash screen launched,
 * the ad failing. It then builds MainActivity from the Intent the splash screen started. It checks
 * the bottom tabs, tab changes made through IMainService, and how the back key is handled. It also
 * checks the ongoing notification built from the home city's weather and how tapping it leads back
 * to the home tab through PushIntentActivity. SplashActivity.hasRun is static, so setUp clears it
 * before each test.
 */
package com.norlavio.sweetweather.main.ui;

import static com.norlavio.sweetweather.main.ui.StartTestSupport.find;
import static com.norlavio.sweetweather.main.ui.StartTestSupport.idleFor;
import static com.norlavio.sweetweather.main.ui.StartTestSupport.launchApp;
import static com.norlavio.sweetweather.main.ui.StartTestSupport.startedOf;
import static com.norlavio.sweetweather.main.ui.StartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.brimeto.push.ui.PushIntentActivity;
import com.norlavio.sweetweather.common.main.IMainService;
import com.norlavio.sweetweather.common.main.MainTabIndex;
import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main._enum.SkyConEnum;
import com.norlavio.sweetweather.main.api.WeatherApi;
import com.norlavio.sweetweather.main.bean.LocationCityBean;
import com.norlavio.sweetweather.main.bean.TemperatureBean;
import com.norlavio.sweetweather.main.widget.WeatherItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.MMKVUtils;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import stubserver.StubServer;

/**
 * The main screen reached from the launcher through the splash screen, the
 * ARouter main service, and the permanent notification.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        AppManager.getAppManager().finishAllActivity();
        // A new process: no MainActivity of an earlier test is alive.
        SplashActivity.hasRun = false;
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** A returning user: splash, the ad fails, MainActivity opens with the Intent splash started. */
    private static ActivityController<MainActivity> openMain() throws Exception {
        // Stored consent skips the dialog. 5000 ms of looper time is past the point where
        // FirstLaunchTest sees the ad give up, so MainActivity's Intent is already recorded.
        // Robolectric only records that start, so the activity is built here from that Intent.
        MMKVUtils.getInstance().encode("hasAgreePermission", true);
        launchApp();
        idleFor(5000);
        Intent main = startedOf(MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    private static void pressBack(MainActivity main) {
        // Sends a down event and then an up event, as a real key press arrives; the idle lets work
        // posted by the key handling run.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idleFor(10);
    }

    @Test
    public void threeTabsTabSelectionAndBack() throws Exception {
        // hasRun is false before MainActivity exists and true after its setup.
        assertFalse(IMainService.getInstance().hasRun());
        ActivityController<MainActivity> controller = openMain();
        MainActivity main = controller.get();
        assertTrue(IMainService.getInstance().hasRun());

        PageNavigationView bar = main.findViewById(R.id.pager_bottom_tab);
        // The bar's first child holds one WeatherItemView per tab, in tab order.
        LinearLayout row = (LinearLayout) bar.getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(((WeatherItemView) row.getChildAt(i)).getTitle());
        }
        assertEquals(Arrays.asList("天气", "15天预报", "养生"), titles);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Counts the fragments whose root view is attached directly to the pager.
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().getParent() == pager).count());

        // Through the ARouter service, as the jump and push code call it.
        IMainService.getInstance().navToMain(main, MainTabIndex.DAILY, null);
        controller.newIntent(startedOf(MainActivity.class));
        idleFor(10);
        assertEquals(1, pager.getCurrentItem());

        row.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Back on a tab other than the first returns to tab 0 without finishing the activity.
        pressBack(main);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());

        // On tab 0 the first back only shows the toast, and the second one finishes the activity.
        pressBack(main);
        assertEquals("再按一次，退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());

        // Destroying MainActivity sets hasRun back to false.
        controller.pause().stop().destroy();
        assertFalse(IMainService.getInstance().hasRun());
    }

    /** Home's city (the only saved one) becomes ongoing notification 2 with the server's weather. */
    @Test
    public void homeCityPostsThePermanentNotificationAndItsTapOpensHome() throws Exception {
        // The only saved city becomes the home city.
        HomeWeatherTest.saveCity(330100, "杭州", "120.155,30.274", 0);
        ActivityController<MainActivity> controller = openMain();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification appears once the weather has arrived, so the test waits for it for up
        // to 10 s.
        waitUntil(() -> shadowOf(manager).getNotification(2) != null);

        Notification notification = shadowOf(manager).getNotification(2);
        assertNotNull(notification);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("norlavio_weather", notification.getChannelId());
        // The same answer is fetched again through WeatherApi to get the expected values;
        // blockingFirst waits on the test thread.
        LocationCityBean server = WeatherApi.Companion.newInstance().getLocationCity("120.155,30.274")
                .blockingFirst().body().getResult();
        TemperatureBean t = server.getTemperature();
        Context context = RuntimeEnvironment.getApplication();
        // contentView is a RemoteViews; apply inflates it into real views so their text can be
        // read.
        View shown = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals("杭州", text(shown, R.id.tv_cur_name));
        assertEquals(t.getReal() + "°", text(shown, R.id.tv_cur_temp));
        // With a min of 18 and a max of 25, the text is the description, a space, then 18~25°.
        assertEquals(SkyConEnum.mapOf(server.getSkycon()).getDesc() + " " + t.getMin() + "~" + t.getMax() + "°",
                text(shown, R.id.tv_skycon));
        assertTrue(text(shown, R.id.tv_update_time).startsWith("更新时间："));

        // Tapped while another tab is shown: PushIntentActivity (no data) goes to the home tab.
        ViewPager pager = controller.get().findViewById(R.id.viewPager);
        // Switching to DAILY first means that ending on HOME proves the tap changed the tab.
        pager.setCurrentItem(MainTabIndex.DAILY);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushIntentActivity.class.getName(), tap.getComponent().getClassName());
        // Building PushIntentActivity from the saved Intent starts MainActivity, and that Intent
        // is then delivered to the existing activity.
        Robolectric.buildActivity(PushIntentActivity.class, tap).setup();
        controller.newIntent(startedOf(MainActivity.class));
        idleFor(10);
        assertEquals(MainTabIndex.HOME, pager.getCurrentItem());
    }

    /**
     * Reads the text of a TextView anywhere inside an inflated tree, such as the applied
     * notification layout.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
