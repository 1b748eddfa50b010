/*
 * The first test saves Hangzhou and Beijing at positions 0 and 1 and starts the app from the
 * launcher with consent stored. It waits until Daily15Fragment's current-data function returns
 * city weather, opens the 15-day tab, taps day 7 and compares the detail views with that day's
 * DailyBean. It then switches the home pager to Beijing and checks that the 15-day tab follows,
 * reset to the first day. The second test builds AirQualityActivity directly from an Intent
 * carrying a city name and a list of DailyBeans, and checks the level text and color derived from
 * the first day.
 */
package com.norlavio.sweetweather.main.ui;

import static com.norlavio.sweetweather.main.ui.StartTestSupport.idleFor;
import static com.norlavio.sweetweather.main.ui.StartTestSupport.launchApp;
import static com.norlavio.sweetweather.main.ui.StartTestSupport.startedOf;
import static com.norlavio.sweetweather.main.ui.StartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.brimeto.base.function.FunctionManager;
import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main._enum.SkyConEnum;
import com.norlavio.sweetweather.main.bean.DailyBean;
import com.norlavio.sweetweather.main.bean.bus.CurrentDataBus;
import com.norlavio.sweetweather.main.databinding.MainAirQualityActivityBinding;
import com.norlavio.sweetweather.main.databinding.MainDaily15ActivityBinding;
import com.norlavio.sweetweather.main.databinding.MainHomeWeatherFragmentBinding;
import com.norlavio.sweetweather.main.db.LocalCityEntity;
import com.norlavio.sweetweather.main.db.WeatherDB;
import com.norlavio.sweetweather.main.viewmodel.Daily15VM;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.MMKVUtils;
import stubserver.StubServer;

/**
 * The 15-day tab of the running app, fed by the home tab's city from the server, and the
 * air-quality screen started by its Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyAndAirTest {

    @Before
    public void setUp() {
        // Finishes activities still registered with AppManager so the app launch below starts with
        // none.
        AppManager.getAppManager().finishAllActivity();
        StubServer.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Searches the view tree depth first for a TextView with exactly this text, so title bars can
     * be checked without knowing their inner layout.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void dailyTabShowsTheHomeCityAndTheTappedDay() throws Exception {
        // The positions decide the home pager order: Hangzhou at page 0, Beijing at page 1, which
        // the later switch to page 1 relies on.
        WeatherDB.instance().localCityDao().insert(
                new LocalCityEntity(330100L, "杭州", "浙江省杭州市", "浙江省", "120.155,30.274", 1, 0, 0, 0));
        WeatherDB.instance().localCityDao().insert(
                new LocalCityEntity(110000L, "北京", "北京市", "北京市", "116.407,39.904", 1, 0, 0, 1));
        MMKVUtils.getInstance().encode("hasAgreePermission", true);
        launchApp();
        idleFor(5000);
        // visible() attaches the activity to a window so layout happens, which the clicks,
        // scrolling and view holder lookups below need.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, startedOf(MainActivity.class)).setup().visible().get();
        // The data counts as ready only when the function returns a bus whose day list is set,
        // i.e. the home tab has loaded its city from the server.
        waitUntil(() -> {
            CurrentDataBus bus = FunctionManager.getInstance().invokeFunc(Daily15Fragment.FUNC_GET_CURRENT_DATA, CurrentDataBus.class);
            return bus != null && bus.getAllData() != null;
        });

        // The first child of pager_bottom_tab holds the tab buttons: child 0 is the home tab,
        // child 1 the 15-day tab.
        LinearLayout tabs = (LinearLayout) ((ViewGroup) main.findViewById(R.id.pager_bottom_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        idleFor(100);
        // The binding is found through tv_sky, a view of the 15-day layout, after the tab switch
        // has inflated it.
        MainDaily15ActivityBinding binding = DataBindingUtil.findBinding(main.findViewById(R.id.tv_sky));
        Daily15VM vm = binding.getViewModel();
        assertTrue(shows(binding.titleBar, "杭州"));
        assertEquals(15, binding.recycleView.getAdapter().getItemCount());

        RecyclerView list = binding.recycleView;
        // Scrolling first makes the holder for position 7 exist; findViewHolderForAdapterPosition
        // returns null for positions not laid out.
        list.scrollToPosition(7);
        idleFor(100);
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        idleFor(300);
        DailyBean day7 = vm.getAllDayData().get(7);
        assertEquals(day7, vm.getLvCurrentDay().getValue());
        assertEquals(SkyConEnum.mapOf(day7.getSkycon()).getDesc(), binding.tvSky.getText().toString());
        // E.g. a day with min 12 and max 18 shows "12~18°C"; wind is speed, then 级, then
        // direction, and sunrise and sunset are joined by "-".
        assertEquals(day7.getTemperature().getMin() + "~" + day7.getTemperature().getMax() + "°C",
                binding.tvTemperatureZone.getText().toString());
        assertEquals(day7.getComfortesc(), binding.tvDressing.getText().toString());
        assertEquals(day7.getUltravioletDesc(), binding.tvUv.getText().toString());
        assertEquals(day7.getWind().getSpeed() + "级" + day7.getWind().getDirection(), binding.tvWind.getText().toString());
        assertEquals(day7.getSunrise() + "-" + day7.getSunset(), binding.tvSunrise.getText().toString());
        assertTrue(list.findViewHolderForAdapterPosition(7).itemView.isSelected());
        // The ad container stays hidden.
        assertEquals(View.GONE, binding.flAdContainer.getVisibility());

        // Another city on the home tab: back on this tab it shows that city, from its first day.
        tabs.getChildAt(0).performClick();
        // The home tab's binding is reached through its vp view.
        MainHomeWeatherFragmentBinding home = DataBindingUtil.findBinding(main.findViewById(R.id.vp));
        home.vp.setCurrentItem(1);
        // The wait ends when the function reports Beijing as the current city; it reads
        // getCityName without a null check.
        waitUntil(() -> "北京".equals(FunctionManager.getInstance()
                .invokeFunc(Daily15Fragment.FUNC_GET_CURRENT_DATA, CurrentDataBus.class).getCityName()));
        tabs.getChildAt(1).performClick();
        idleFor(100);
        assertTrue(shows(binding.titleBar, "北京"));
        // After the city changes, the selected day goes back to the first day.
        assertEquals(vm.getAllDayData().get(0), vm.getLvCurrentDay().getValue());
    }

    /**
     * Builds two days: the first carries the AQI, level and tip the screen shows, the second is an
     * empty DailyBean that only counts toward the list length.
     */
    private static MainAirQualityActivityBinding openAir(int aqi, int airQuality) {
        DailyBean today = new DailyBean();
        today.setAqi(aqi);
        today.setAirQuality(airQuality);
        today.setAirTips("适合户外活动");
        ArrayList<DailyBean> days = new ArrayList<>();
        days.add(today);
        days.add(new DailyBean());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirQualityActivity.class)
                .putExtra("bundleName", "杭州")
                .putParcelableArrayListExtra("bundleData", days);
        AirQualityActivity page = Robolectric.buildActivity(AirQualityActivity.class, intent).setup().get();
        idleFor(100);
        // The screen's binding is found through its cp view.
        return DataBindingUtil.findBinding(page.findViewById(R.id.cp));
    }

    @Test
    public void airScreenShowsTheLevelOfTheDay() {
        MainAirQualityActivityBinding binding = openAir(75, 2);
        assertTrue(shows(binding.titleBar, "杭州"));
        // The text is "空气质量 " followed by the AQI, e.g. 75.
        assertEquals("空气质量 75", binding.tvAirQuality.getText().toString());
        // Air quality level 2 shows "良" in the main_air_good color.
        assertEquals("良", binding.tvAirLevelStatus.getText().toString());
        assertEquals(ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.main_air_good),
                binding.tvAirLevelStatus.getCurrentTextColor());
        assertEquals("适合户外活动", binding.tvAirLevelTip.getText().toString());
        // The list holds one item per passed day, two here.
        assertEquals(2, binding.dailyRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, binding.flAdContainer.getVisibility());

        // Level 9 has no matching text, so the status shows "--".
        assertEquals("--", openAir(75, 9).tvAirLevelStatus.getText().toString());
    }
}
