/*
 * Main screen with three tab pages in a `ViewPager` tied to a bottom navigation bar: weather,
 * 15-day forecast and wellness. It observes the view model's city info and posts a custom
 * notification built from each non-null value. Push deep links arrive as the intent's data URI and
 * are dispatched through `JumpManager` after the tabs are built, and again on each new intent. The
 * back key first returns to the home tab; from there a second press within one second exits.
 * `onCreate` records that the app has been opened, and `onCreate` and `onDestroy` keep
 * `SplashActivity.hasRun` and the splash ad page state in step with this activity's life.
 */
package com.norlavio.sweetweather.main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlavio.mob.shell.business.splash.SplashAd;
import com.norlavio.sweetweather.common.jump_ui.JumpBean;
import com.norlavio.sweetweather.common.jump_ui.JumpManager;
import com.norlavio.sweetweather.common.main.MainTabIndex;
import com.norlavio.sweetweather.common.network.ServerTimeHelper;
import com.norlavio.sweetweather.common.wellness.WellnessServiceAccess;
import com.norlavio.sweetweather.main.BR;
import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main._enum.SkyConEnum;
import com.norlavio.sweetweather.main.adapter.MainViewPagerAdapter;
import com.norlavio.sweetweather.main.bean.LocationCityBean;
import com.norlavio.sweetweather.main.databinding.MainActivityMainBinding;
import com.norlavio.sweetweather.main.viewmodel.MainVM;
import com.norlavio.sweetweather.main.widget.WeatherItemView;
import com.brimeto.base.base.BaseActivity;
import com.brimeto.base.utils.NotificationUtils;
import com.brimeto.base.utils.ResourceUtils;
import com.brimeto.push.PushManagerCenter;
import com.brimeto.push.ui.PushIntentActivity;
import com.calsario.StatisticsUtils;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.utils.DateUtil;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.MMKVUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.utils.Utils;
import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

/**
 * Main activity
 */
@Route(path = "/main/main")
public class MainActivity extends BaseActivity<MainActivityMainBinding, MainVM> {

    /**
     * Intent extra read in `onCreate`, defaulting to true. `SplashActivity` sets it to false when
     * it opens this screen after the permission request.
     */
    public static final String KEY_CAN_SHOW_GPS_DIALOG = "canShowGpsDialog";

    /**
     * Intent extra holding the tab to select. Only `onNewIntent` reads it, falling back to
     * `MainTabIndex.HOME`.
     */
    private static final String KEY_INDEX = "index";

    /**
     * 是否需要显示GPS弹框
     */
    public boolean canShowGpsDialog = true;

    /**
     * Page order must match the order in which `initBottomTab` adds the tab items, because
     * `setupWithViewPager` links them by index.
     */
    private ArrayList<Fragment> fragments;

    private NavigationController navigationController;

    private HomeWeatherFragment homeWeatherFragment;

    /**
     * Starts at 0, so the first back press always gives a large difference and shows the exit
     * toast instead of exiting.
     */
    private long lastBackPressTime;

    private final long backPressIntervalMillis = 1000L;

    /**
     * Runs for each city info value. Null values are ignored; otherwise it fills the custom layout
     * with the current temperature, the sky description with the min–max range, the update time
     * and the city name, and sends it with the fixed id 2.
     */
    private void createNotification(LocationCityBean bean) {
        if (bean == null) {
            return;
        }

        NotificationUtils notificationUtils = new NotificationUtils(this);

        // Tapping the notification opens `PushIntentActivity` with no extras or data.
        Intent clickIntent = new Intent(this, PushIntentActivity.class);

        RemoteViews remoteViews = new RemoteViews(Utils.getContext().getPackageName(), R.layout.main_notifity_permanent);

        //当前温度
        String realText = ResourceUtils.getString(R.string.main_temperature_unit, bean.getTemperature().getReal());
        remoteViews.setTextViewText(R.id.tv_cur_temp, realText);

        // `SkyConEnum.mapOf` turns the numeric sky condition into an enum entry, whose description
        // is shown ahead of the formatted min/max range.
        String skyName = SkyConEnum.mapOf(bean.getSkycon()).getDesc();
        String skyText = skyName + " " + ResourceUtils.getString(R.string.main_temperature_zone_format, bean.getTemperature().getMin(), bean.getTemperature().getMax());
        remoteViews.setTextViewText(R.id.tv_skycon, skyText);

        //更新时间
        String currentTime = String.format("更新时间：%s", DateUtil.getTimestampString(ServerTimeHelper.getTimestamp()));
        remoteViews.setTextViewText(R.id.tv_update_time, currentTime);

        //当前城市
        remoteViews.setTextViewText(R.id.tv_cur_name, bean.getCity());

        notificationUtils.sendCustomNotification(2, remoteViews, clickIntent, true);
    }

    /**
     * 下面的Tab控件
     */
    private void initBottomTab() {
        Context context = MainActivity.this;

        int selectedColor = ContextCompat.getColor(context, R.color.white);
        int unselectedColor = ContextCompat.getColor(context, R.color.tab_unselected);

        navigationController = binding.pagerBottomTab.custom()
                .addItem(newItem(
                        R.mipmap.main_tab_weather_unselected,
                        R.mipmap.main_tab_weather_selected,
                        "天气",
                        unselectedColor,
                        selectedColor))
                .addItem(newItem(
                        R.mipmap.main_tab_daily_unselected,
                        R.mipmap.main_tab_daily_selected,
                        "15天预报",
                        unselectedColor,
                        selectedColor))
                .addItem(newItem(
                        R.mipmap.main_tab_wellness_unselected,
                        R.mipmap.main_tab_wellness_selected,
                        "养生",
                        unselectedColor,
                        selectedColor))
                .build();

        // Only selecting the 15-day tab is reported to statistics; reselecting a tab does nothing.
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                if (index == MainTabIndex.DAILY) {
                    StatisticsUtils.onClickEvent(MainActivity.this,
                            "Mainpage_tab15forecast_Click",
                            null
                    );
                }
            }

            @Override
            public void onRepeat(int index) {
            }
        });

        // The fragment list must exist before the adapter and the offscreen limit use it.
        initFragment();
        binding.viewPager.setAdapter(new MainViewPagerAdapter(
                getSupportFragmentManager(),
                fragments
        ));
        // With three pages the limit is 3, so every page stays alive and switching tabs does not
        // rebuild any fragment.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        navigationController.setupWithViewPager(binding.viewPager);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        homeWeatherFragment = new HomeWeatherFragment();
        fragments.add(homeWeatherFragment);
        fragments.add(new Daily15Fragment());
        // The wellness page is supplied by the wellness service rather than created here.
        fragments.add(WellnessServiceAccess.getService().getWellnessMainFragment());
    }

    /**
     * 构造底部Tab的item
     */
    private WeatherItemView newItem(int unselectedId, int selectedId, String text, int unselectedColor, int selectedColor) {
        WeatherItemView normalItemView = new WeatherItemView(this);
        normalItemView.initialize(unselectedId, selectedId, text);
        normalItemView.setTextDefaultColor(unselectedColor);
        normalItemView.setTextCheckedColor(selectedColor);
        return normalItemView;
    }

    /**
     * Reads the data URI of the current intent. A missing intent, URI or jump bean returns
     * quietly. The jump is dispatched from whichever activity `AppManager` reports as current,
     * which may not be this one.
     */
    private void processPushMessage() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        JumpBean jumpBean = PushIntentActivity.getJumpBeanByUri(uri);
        KLog.d(PushManagerCenter.INSTANCE.getTAG(), String.format("uri: %s", uri));
        KLog.d(PushManagerCenter.INSTANCE.getTAG(), String.format("jumpBean: %s", jumpBean));
        if (jumpBean == null) {
            return;
        }

        Activity activity = AppManager.getAppManager().getCurrentActivity();

        JumpManager.dispatchJump(activity, jumpBean, null);
    }

    /**
     * Opens this screen from the current activity and does nothing if there is none. Passing a URI
     * carries a push link through to `processPushMessage`.
     */
    public static void startActivity(int index, @Nullable Uri uri) {
        Activity activity = AppManager.getAppManager().getCurrentActivity();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, MainActivity.class);
        if (uri != null) {
            intent.setData(uri);
        }

        intent.putExtra(KEY_INDEX, index);
        activity.startActivity(intent);
    }

    /**
     * Returns true, meaning exit, only when this press comes within 1000 ms of the press that
     * showed the toast. Example: presses at 5000 and 5600 give a difference of 600, so the app
     * exits. Presses at 5000 and 7000 give 2000, so the time is reset to 7000 and the toast shows
     * again.
     */
    @Override
    protected boolean handleBackPressExit() {
        long currentTimeMillis = System.currentTimeMillis();
        long diff = currentTimeMillis - lastBackPressTime;
        if (diff < backPressIntervalMillis) {
            return true;
        } else {
            lastBackPressTime = currentTimeMillis;
            ToastUtils.showShort("再按一次，退出应用");
            return false;
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main_activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * The tabs are built before the push message is processed, so any jump happens after the pager
     * exists.
     */
    @Override
    public void initData() {
        super.initData();

        initBottomTab();

        processPushMessage();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // The observer is tied to this activity's lifecycle, so notifications stop once it is
        // destroyed.
        viewModel.getLvCityInfo().observe(this, this::createNotification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            canShowGpsDialog = getIntent().getBooleanExtra(KEY_CAN_SHOW_GPS_DIALOG, true);
        }

        //不是第一次打开APP
        MMKVUtils.getInstance().encode(SplashActivity.IS_FIRST_OPEN, false);

        SplashActivity.hasRun = true;
    }

    @Override
    protected void onDestroy() {
        SplashActivity.hasRun = false;
        // Paired with `onResume`, which sets this ad page state back to false.
        SplashAd.setPageDestroyState(true);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On any tab other than home, Back jumps to the home tab and consumes the key. Only on the
        // home tab does it reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && binding.viewPager.getCurrentItem() != MainTabIndex.HOME) {

            binding.viewPager.setCurrentItem(MainTabIndex.HOME);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // `setIntent` must come first, because `processPushMessage` reads `getIntent()`. The null
        // check on `navigationController` skips tab selection and push handling if the tabs have
        // not been built yet.
        setIntent(intent);

        if (getIntent() != null && navigationController != null) {
            int index = getIntent().getIntExtra(KEY_INDEX, MainTabIndex.HOME);
            navigationController.setSelect(index);

            processPushMessage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SplashAd.setPageDestroyState(false);
    }

    @Override
    protected boolean isPageStatDisabled() {
        return true;
    }

    @Override
    protected View findTargetView() {
        return null;
    }

    @Override
    protected ViewGroup findStatusContainer() {
        return null;
    }
}
