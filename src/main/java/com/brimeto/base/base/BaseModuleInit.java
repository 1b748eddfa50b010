/*
 * Implements the base module's initialization hooks. The ahead stage sets up logging,
 * PropertyUtils and the ad SDK. Both the low stage and the background stage call ARouter.init; the
 * background stage also centers toasts and starts Bugly. Nothing is passed back for the main
 * thread to run afterwards.
 */
package com.brimeto.base.base;

import android.app.Application;
import android.view.Gravity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.mob.shell.MobileAds;
import com.norlavio.mob.shell.protocol.SdkInitListener;
import com.brimeto.base.property.PropertyUtils;
import com.tencent.bugly.Bugly;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class BaseModuleInit implements IModuleInit<Void> {

    @Override
    public boolean onInitAhead(Application application, boolean isMainProcess) {
        KLog.init(false);
        PropertyUtils.init();
        // The listener only logs the outcome; nothing here waits for the SDK to succeed.
        MobileAds.init(application, new SdkInitListener() {
            @Override
            public void onFail(String msg) {
                KLog.d("广告SDK集成错误: " + msg);
            }

            @Override
            public void onSuccess() {
                KLog.d("广告SDK集成成功");
            }
        });
        return false;
    }

    @Override
    public boolean onInitLow(Application application, boolean isMainProcess) {
        ARouter.init(application);
        return false;
    }

    @Override
    public Void runBackground(Application application, boolean isMainProcess) {
        // 初始化路由
        ARouter.init(application);
        // Every later toast is centered with zero offsets.
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        Bugly.init(application, "YOUR_BUGLY_APP_ID", false);
        // Void allows only null, and runMainAfterBackground receives that value and does nothing
        // with it.
        return null;
    }

    @Override
    public void runMainAfterBackground(Application application, boolean isMainProcess, Void obj) {
    }
}
