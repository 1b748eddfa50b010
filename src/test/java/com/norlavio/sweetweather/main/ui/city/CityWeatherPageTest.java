/*
 * Tests one city page of the home pager against the stub server. Before each test, 杭州 is saved and
 * all open activities are finished, so the home screen starts fresh. openPage opens home through
 * HomeWeatherTest and waits until page 0 has weather. detailRequests counts the server's detail
 * calls for 杭州, so a test can tell whether a refresh reached it. The tests cover pull-to-refresh,
 * a server that goes down after or before the first load, and the air-quality link.
 */
package com.norlavio.sweetweather.main.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.norlavio.sweetweather.main.ui.HomeWeatherTest.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brimeto.base.widget.refresh.WeatherRefreshHeader;
import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.databinding.MainCityWeatherFragmentBinding;
import com.norlavio.sweetweather.main.ui.AirQualityActivity;
import com.norlavio.sweetweather.main.ui.HomeWeatherFragment;
import com.norlavio.sweetweather.main.ui.HomeWeatherTest;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import stubserver.StubServer;

/**
 * A city page of the home pager (MainActivity's own Intent, one saved city 杭州).
 */
@RunWith(RobolectricTestRunner.class)
public class CityWeatherPageTest {

    @Before
    public void setUp() {
        // Closes activities left by earlier tests so the home screen built below is the only one.
        AppManager.getAppManager().finishAllActivity();
        StubServer.start();
        HomeWeatherTest.saveCity(330100, "杭州", "120.155,30.274", 0);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static CityWeatherFragment openPage() throws InterruptedException {
        HomeWeatherFragment home = HomeWeatherTest.openHome();
        waitUntil(() -> HomeWeatherTest.page(home, 0) != null && HomeWeatherTest.page(home, 0).getWeather() != null);
        return HomeWeatherTest.page(home, 0);
    }

    private static long detailRequests() {
        return StubServer.requests().stream().filter(r -> r.contains("climate/weather/detail?adCode=330100")).count();
    }

    @Test
    public void pullToRefreshAsksTheServerAgain() throws Exception {
        CityWeatherFragment page = openPage();
        MainCityWeatherFragmentBinding binding = page.getDataBinding();
        // The loading tip inside the refresh header; its text is sampled on each state change.
        TextView tip = ((WeatherRefreshHeader) binding.refreshLayout.getRefreshHeader()).findViewById(R.id.tv_loading_tip);
        List<String> tips = new ArrayList<>();
        binding.refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                tips.add(tip.getText().toString());
            }
        });
        long before = detailRequests();

        binding.refreshLayout.autoRefresh();
        // Waits for both the final tip and the layout's return to the idle state, so the refresh
        // has fully finished.
        waitUntil(() -> tips.contains("刷新完成") && binding.refreshLayout.getState() == RefreshState.None);

        assertEquals(before + 1, detailRequests());
        // The tips must appear in the order pull, release, loading, done; each index is that of
        // the first occurrence.
        assertTrue(tips.toString(), tips.indexOf("下拉可以刷新") < tips.indexOf("释放立即刷新"));
        assertTrue(tips.toString(), tips.indexOf("释放立即刷新") < tips.indexOf("加载中..."));
        assertTrue(tips.toString(), tips.indexOf("加载中...") < tips.indexOf("刷新完成"));
        // The first tip must really be present, because a missing one gives index -1 and would
        // pass the first order check.
        assertTrue(tips.indexOf("下拉可以刷新") >= 0);
    }

    @Test
    public void serverFailureKeepsTheCachedWeather() throws Exception {
        CityWeatherFragment page = openPage();
        String temperature = page.getDataBinding().highTempText.getText().toString();
        assertFalse(temperature.isEmpty());

        // Refreshing while the server is down leaves the weather on screen.
        StubServer.stop();
        MainCityWeatherFragmentBinding binding = page.getDataBinding();
        binding.refreshLayout.autoRefresh();
        waitUntil(() -> binding.refreshLayout.getState() == RefreshState.None);
        // The high temperature text is unchanged after the failed refresh.
        assertEquals(temperature, binding.highTempText.getText().toString());
        assertEquals(View.VISIBLE, binding.statusImage.getVisibility());
        // No failure state covers it (the status layout sits in view_status_container).
        assertEquals(View.GONE, binding.weatherContainer.getChildAt(0).getVisibility());

        // A new start with the server down shows the weather kept from the last answer.
        CityWeatherFragment again = openPage();
        assertEquals(temperature, again.getDataBinding().highTempText.getText().toString());
        // The data kept from the last answer includes the full 15-entry list, not only the header
        // values.
        assertEquals(15, again.getDataBinding().weatherView.getList().size());
    }

    @Test
    public void failedFirstLoadOffersRetryThatFillsThePage() throws Exception {
        // The server is down before home opens, so the first load fails and the retry prompt
        // appears.
        StubServer.stop();
        HomeWeatherFragment home = HomeWeatherTest.openHome();
        View root = home.requireView();
        // Waits until the retry text is both present and shown, not only in the view tree.
        waitUntil(() -> CityManagerActivityTest.find(root, "刷新试试") != null
                && CityManagerActivityTest.find(root, "刷新试试").isShown());
        assertTrue(CityManagerActivityTest.find(root, "网络不稳定，请重试").isShown());

        // The server is back before the tap, so the retry can fill page 0 and hide the prompt.
        StubServer.start();
        CityManagerActivityTest.find(root, "刷新试试").performClick();
        waitUntil(() -> HomeWeatherTest.page(home, 0).getWeather() != null);
        assertFalse(CityManagerActivityTest.find(root, "刷新试试").isShown());
        assertEquals("杭州", home.getDataBinding().tvCityName.getText().toString());
    }

    @Test
    public void airQualityTagOpensAirQualityOfTheCity() throws Exception {
        CityWeatherFragment page = openPage();
        page.getDataBinding().primaryTag.performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // Skips any other started activities until the air-quality one; null means it was never
        // started.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && !AirQualityActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        assertEquals("杭州", next.getStringExtra("bundleName"));
        // The Intent carries the city name and a list of 15 entries.
        assertEquals(15, next.getParcelableArrayListExtra("bundleData").size());
    }
}
