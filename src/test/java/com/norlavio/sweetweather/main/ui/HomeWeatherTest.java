/*
 * Opens MainActivity directly and checks the home tab's ViewPager of city pages against the local
 * city table and the server's weather answers. Cities are put into WeatherDB before the fragment
 * opens. RxBus events then add, remove and reorder pages, while the test runs the main looper
 * until each page has its weather. Every CreateNotifyBus posted during a test is collected, so the
 * city chosen for the permanent notification can be checked. saveCity is also used by
 * MainScreenTest.
 */
package com.norlavio.sweetweather.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brimeto.blur.BlurredView;
import com.calsario.jiashu.UbtUploadTest;
import com.norlavio.sweetweather.main._enum.SkyConEnum;
import com.norlavio.sweetweather.main.adapter.HomeCityAdapter;
import com.norlavio.sweetweather.main.bean.SearchCityBean;
import com.norlavio.sweetweather.main.bean.bus.ChangeItemPos;
import com.norlavio.sweetweather.main.bean.bus.CreateNotifyBus;
import com.norlavio.sweetweather.main.bean.bus.ModifyLocalCityBus;
import com.norlavio.sweetweather.main.databinding.MainCityWeatherFragmentBinding;
import com.norlavio.sweetweather.main.databinding.MainHomeWeatherFragmentBinding;
import com.norlavio.sweetweather.main.db.LocalCityDao;
import com.norlavio.sweetweather.main.db.LocalCityEntity;
import com.norlavio.sweetweather.main.db.WeatherDB;
import com.norlavio.sweetweather.main.ui.city.CityManagerActivity;
import com.norlavio.sweetweather.main.ui.city.CityWeatherFragment;
import com.norlavio.sweetweather.main.utils.WeatherLocalDataHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.bus.RxBus;
import stubserver.StubServer;

/**
 * The home tab's city pager, from MainActivity's own Intent with the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWeatherTest {

    /**
     * Filled by setUp's RxBus subscription; JUnit builds a new test instance per test, so each
     * test starts with an empty list.
     */
    private final List<CreateNotifyBus> notified = new ArrayList<>();
    /**
     * Disposed in tearDown so events from a later test never reach this list.
     */
    private Disposable notifySubscription;

    @Before
    public void setUp() {
        AppManager.getAppManager().finishAllActivity();
        StubServer.start();
        // Subscribed before any activity is opened, so events posted during onCreate are caught
        // too.
        notifySubscription = RxBus.getDefault().toObservable(CreateNotifyBus.class).subscribe(notified::add);
    }

    @After
    public void tearDown() {
        notifySubscription.dispose();
        StubServer.stop();
    }

    /** Runs the main looper until the condition holds (the server's answers arrive on it). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 s of wall-clock time without failing, leaving the caller's assertions
        // to fail instead. Each round moves looper time on by 50 ms and sleeps 20 ms of real time,
        // so answers from background threads can be posted. The final idle runs tasks already due
        // when the condition holds.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * position decides the page order; the tests save the located city under adCode 0.
     */
    public static void saveCity(long adCode, String name, String coordinate, int position) {
        WeatherDB.instance().localCityDao()
                .insert(new LocalCityEntity(adCode, name, null, null, coordinate, 0, 0, 0, position));
    }

    /** GPS is on and its last position, at hand, is (120.16, 30.28). */
    public static void knownPosition(LocationManager manager) {
        // Enables the GPS provider and stores a fix timestamped now as its last known location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(120.16);
        location.setLatitude(30.28);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Opens MainActivity (tab 0 is the home tab) and returns the home fragment. */
    public static HomeWeatherFragment openHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The extra is false, as it is when MainActivity is started after the consent path.
        intent.putExtra(MainActivity.KEY_CAN_SHOW_GPS_DIALOG, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Searches MainActivity's top-level fragments; if there is no home fragment, the test ends
        // with an AssertionError.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeWeatherFragment) {
                return (HomeWeatherFragment) fragment;
            }
        }
        throw new AssertionError("no home fragment");
    }

    /**
     * Returns null until the adapter has made that page, which is why the waits check for null
     * before reading the weather.
     */
    public static CityWeatherFragment page(HomeWeatherFragment home, int position) {
        HomeCityAdapter adapter = (HomeCityAdapter) home.getDataBinding().vp.getAdapter();
        return adapter.getCachedFragmentByPosition(position);
    }

    @Test
    public void savedCitiesArePagesWithTheirOwnWeather() throws Exception {
        saveCity(330100, "杭州", "120.155,30.274", 0);
        saveCity(110000, "北京", "116.407,39.904", 1);
        HomeWeatherFragment home = openHome();
        MainHomeWeatherFragmentBinding binding = home.getDataBinding();
        // Both pages must exist and have their own weather, since each city is requested
        // separately.
        waitUntil(() -> page(home, 0) != null && page(home, 0).getWeather() != null
                && page(home, 1) != null && page(home, 1).getWeather() != null);

        assertEquals(2, binding.vp.getAdapter().getCount());
        assertEquals(2, binding.indicatorView.getIndicatorCount());
        assertEquals("杭州", binding.tvCityName.getText().toString());
        for (int i = 0; i < 2; i++) {
            CityWeatherFragment page = page(home, i);
            MainCityWeatherFragmentBinding city = page.getDataBinding();
            // highTempText is expected to show the realtime temperature, and lowTempText the
            // description SkyConEnum gives for the realtime skycon.
            String temperature = page.getWeather().getRealtime().getTemperature();
            assertEquals(temperature, city.highTempText.getText().toString());
            assertEquals(SkyConEnum.mapOf(page.getWeather().getRealtime().getSkycon()).getDesc(),
                    city.lowTempText.getText().toString());
            assertEquals("今天", city.firstSimplePanel.tvDayLabel.getText().toString());
            assertEquals("明天", city.secondSimplePanel.tvDayLabel.getText().toString());
            // Every page must show 24 hourly entries and 15 daily entries.
            assertEquals(24, city.hourlyForecastView.getData().size());
            assertEquals(15, city.weatherView.getList().size());
        }
        // The server's request log must contain one detail request per saved city, each keyed by
        // its adCode.
        String requests = StubServer.requests().toString();
        assertTrue(requests.contains("climate/weather/detail?adCode=330100"));
        assertTrue(requests.contains("climate/weather/detail?adCode=110000"));
        // The city manager row keeps the last weather seen.
        assertEquals(page(home, 1).getWeather().getRealtime().getSkycon(),
                WeatherDB.instance().localCityDao().queryOnce(110000).getSkycon());

        // Swiping to 北京: title and the background of its sky.
        binding.vp.setCurrentItem(1);
        // Drawables are compared through ConstantState, because the shown drawable is a different
        // object loaded from the same resource.
        int bg = SkyConEnum.mapOf(page(home, 1).getWeather().getRealtime().getSkycon()).getBg();
        Drawable.ConstantState expected = home.getResources().getDrawable(bg, null).getConstantState();
        // The background changes later on the looper, so the test waits for it.
        waitUntil(() -> expected == shownBackground(binding).getConstantState());
        assertEquals("北京", binding.tvCityName.getText().toString());
        assertEquals(1, binding.indicatorView.getIndex());
        assertSame(expected, shownBackground(binding).getConstantState());
        // Swiping must upload event 413, and the text waitForUpload returns must contain src_eid
        // 406.
        assertTrue(UbtUploadTest.waitForUpload("413", 10000).contains("\"src_eid\":\"406\""));

        // A city added in AddCity becomes the last page and is shown.
        SearchCityBean shanghai = new SearchCityBean();
        shanghai.setAdCode(310000);
        shanghai.setName("上海");
        shanghai.setCoordinate("121.473,31.230");
        // true adds the city: it becomes page 2 and is selected.
        RxBus.getDefault().post(new ModifyLocalCityBus(shanghai, true));
        waitUntil(() -> page(home, 2) != null && page(home, 2).getWeather() != null);
        assertEquals(3, binding.vp.getAdapter().getCount());
        assertEquals(3, binding.indicatorView.getIndicatorCount());
        assertEquals(2, binding.vp.getCurrentItem());
        assertEquals("上海", binding.tvCityName.getText().toString());

        // Removing 北京 while on 上海 shows the page before 北京; ChangeItemPos(0,1) swaps the pages.
        SearchCityBean beijing = new SearchCityBean();
        beijing.setAdCode(110000);
        // false removes the city by adCode alone, so no other field is set. The shown page moves
        // to index 0 although 上海 was the one on screen.
        RxBus.getDefault().post(new ModifyLocalCityBus(beijing, false));
        // A condition that is already true skips the loop, so this just idles the looper once.
        waitUntil(() -> true);
        assertEquals(2, binding.indicatorView.getIndicatorCount());
        assertEquals(0, binding.vp.getCurrentItem());
        assertEquals("杭州", binding.tvCityName.getText().toString());
        // 上海 moves to index 0 and 杭州 to index 1; the current item follows 杭州 to 1, so the title
        // stays the same.
        RxBus.getDefault().post(new ChangeItemPos(0, 1));
        waitUntil(() -> true);
        assertEquals(0, ((HomeCityAdapter) binding.vp.getAdapter()).getPositionByCityCode(310000));
        assertEquals(1, binding.vp.getCurrentItem());
        assertEquals("杭州", binding.tvCityName.getText().toString());

        // The city title leads to the city management.
        binding.tvCityName.performClick();
        // The start is read from the application's record and removed from it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CityManagerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutSavedCitiesTheLocatedCityIsOnePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting fine location together with knownPosition lets the app locate without any saved
        // cities.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        knownPosition((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));

        HomeWeatherFragment home = openHome();
        waitUntil(() -> page(home, 0) != null && page(home, 0).getWeather() != null);

        assertEquals(1, home.getDataBinding().vp.getAdapter().getCount());
        CityWeatherFragment page = page(home, 0);
        // The located city uses code 0, both on its page and in the table row saved for it.
        assertEquals(0L, page.getCityCode());
        LocalCityEntity located = WeatherDB.instance().localCityDao().queryOnce(0);
        assertNotNull(located);
        // The coordinate is stored as longitude then latitude from the fix: 120.16,30.28.
        assertEquals("120.16,30.28", located.getCoordinate());
        assertTrue(located.getName().contains("杭州"));
        assertEquals(page.getCityName(), home.getDataBinding().tvCityName.getText().toString());
        assertTrue(StubServer.requests().toString().contains("climate/weather/detail?adCode=0&coordinate=120.16"));
        // The located city names the notification.
        assertEquals(0L, notified.get(notified.size() - 1).getAdCode());
    }

    /** Which city the permanent notification follows when the saved cities are loaded. */
    @Test
    public void noticeCityChoice() throws Exception {
        LocalCityDao dao = WeatherDB.instance().localCityDao();
        // With no notice city chosen, getNoticeCityCode returns -1.
        assertEquals(-1L, WeatherLocalDataHelper.INSTANCE.getNoticeCityCode());
        saveCity(330100, "杭州", "120.155,30.274", 0);
        saveCity(110000, "北京", "116.407,39.904", 1);

        // No located city and no notice city: the first city.
        openHome();
        // Each openHome builds a new MainActivity over the same table, so get(0) is the first
        // event of that open.
        assertEquals(330100L, notified.get(0).getAdCode());

        // The chosen notice city.
        notified.clear();
        WeatherLocalDataHelper.INSTANCE.setNoticeCity(110000);
        openHome();
        assertEquals(110000L, notified.get(0).getAdCode());
        assertEquals("116.407,39.904", notified.get(0).getCoordinate());

        // A located city that is not first wins over the notice city.
        notified.clear();
        // The located city is saved under code 0 at position 2, after 北京.
        saveCity(0, "杭州", "120.16,30.28", 2);
        openHome();
        assertEquals(0L, notified.get(0).getAdCode());

        // A located city in first place is announced by its own page once located, not here.
        notified.clear();
        // The row is deleted first so it can be saved again at position 0.
        dao.deleteByCode(0);
        saveCity(0, "杭州", "120.16,30.28", 0);
        openHome();
        assertTrue(notified.isEmpty());
    }

    /**
     * vsBg shows one BlurredView at a time, and its blurred image is the background on screen.
     */
    private static Drawable shownBackground(MainHomeWeatherFragmentBinding binding) {
        return ((BlurredView) binding.vsBg.getCurrentView()).getBlurredImg();
    }
}
