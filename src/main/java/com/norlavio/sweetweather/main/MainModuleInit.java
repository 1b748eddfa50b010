/*
 * Start-up hooks that set up this module's services for the application. onInitAhead does the
 * synchronous work. In the main process only, it pre-initializes StatisticsUtils, creates the
 * notification channel on API 26 and later, and applies the crash settings. In every process, it
 * calls DeviceUtils, initializes WXSDKManger and JemePushManager, and registers a
 * foreground/background listener. runBackground finishes the StatisticsUtils configuration, while
 * onInitLow and runMainAfterBackground do no work.
 */
package com.norlavio.sweetweather.main;

import android.app.Application;
import android.os.Build;

import com.norlavio.sweetweather.common.network.ServerTimeHelper;
import com.norlavio.sweetweather.main.ui.SplashActivity;
import com.brimeto.base.base.IModuleInit;
import com.brimeto.base.utils.AppFrontBackHelper;
import com.brimeto.base.utils.ConfigManager;
import com.brimeto.base.utils.NotificationUtils;
import com.brimeto.base.utils.OnAppStatusChangeListener;
import com.brimeto.base.utils.helper.SensorManagerHelper;
import com.brimeto.push.JemePushManager;
import com.calsario.StatisticsUtils;
import com.calsario.device.DeviceUtils;
import com.third.sdk.weixin.WXSDKManger;

import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.utils.KLog;

public class MainModuleInit implements IModuleInit<Void> {

    private SensorManagerHelper sensorManagerHelper;

    @Override
    public boolean onInitAhead(Application application, boolean isMainProcess) {
        if (isMainProcess) {
            StatisticsUtils.preInit(application, ConfigManager.getDefault().getAppChannel());
            // Notification channels exist only from API 26 (Android 8.0), hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationUtils.createNotificationChannel();
            }
            // The builder settings take effect only on apply(). The minimum gap between crashes is
            // 2000 ms, which is two seconds, and restartActivity names SplashActivity.
            CaocConfig.Builder.create()
                    .backgroundMode(1)
                    .enabled(false)
                    .showErrorDetails(true)
                    .showRestartButton(true)
                    .trackActivities(true)
                    .minTimeBetweenCrashesMs(2000)
                    .errorDrawable(R.mipmap.logo)
                    .restartActivity(SplashActivity.class)
                    .apply();
        }
        // The result is discarded, so only the call's effects matter here; unlike the block above,
        // it runs in every process.
        DeviceUtils.INSTANCE.getDeviceId();
        WXSDKManger.getInstance().init("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");

        JemePushManager.INSTANCE.init(application);

        // Each time the app moves to the background, onBack resets the local/server time
        // difference through ServerTimeHelper; both callbacks log the transition.
        AppFrontBackHelper.INSTANCE.register(application, new OnAppStatusChangeListener() {
            @Override
            public void onFront() {
                KLog.d("App从后台切换到前台");
            }

            @Override
            public void onBack() {
                ServerTimeHelper.resetTimeDiffForLocalAndService();
                KLog.d("App从前台切换到后台");
            }
        });

        return false;
    }

    @Override
    public boolean onInitLow(Application application, boolean isMainProcess) {
        return false;
    }

    @Override
    public Void runBackground(Application application, boolean isMainProcess) {
        // Uses the same channel value passed to preInit in onInitAhead, but unlike preInit it is
        // not limited to the main process.
        StatisticsUtils.initConfig(application, ConfigManager.getDefault().getAppChannel());

        return null;
    }

    @Override
    public void runMainAfterBackground(Application application, boolean isMainProcess, Void result) {
    }
}
