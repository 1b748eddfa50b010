/*
 * Launch screen. If it is not the task root it finishes at once; otherwise it starts the router
 * and app setup. Until the user has agreed to the privacy dialog it shows that dialog, then
 * requests four permissions and opens `MainActivity` whatever the result. After agreement it loads
 * a splash ad instead. `MainActivity` opens once the ad is dismissed and this page is in the
 * foreground, or straight away if the ad fails. `isPageReady` is set by `onResume` and cleared by
 * `onPause`, so an ad dismissed while the page is in the background waits for the next resume. The
 * launch intent's data URI is passed on to `MainActivity`.
 */
package com.norlavio.sweetweather.main.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norlavio.mob.shell.business.splash.ISplashAdListener;
import com.norlavio.mob.shell.business.splash.SplashAd;
import com.norlavio.mob.shell.business.splash.SplashRequestParams;
import com.norlavio.sweetweather.main.AppInitConfig;
import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.ui.dialog.PrivacyPolicyDialog;
import com.brimeto.base.func.Func1;
import com.brimeto.base.utils.UserManager;
import com.calsario.IPageView;
import com.calsario.StatisticsUtils;
import com.calsario.jiashu.UBTAgent;
import com.calsario.jiashu.UBTParams;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.trello.rxlifecycle4.components.support.RxFragmentActivity;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.MMKVUtils;
import me.goldze.mvvmhabit.utils.systembar.StatusBarUtil;

import org.jetbrains.annotations.Nullable;

public class SplashActivity extends RxFragmentActivity implements IPageView {

    /**
     * Set true in `MainActivity.onCreate` and false in its `onDestroy`; this class never reads it.
     */
    public static boolean hasRun = false;

    /**
     * Storage key that `MainActivity` sets to false on each open.
     */
    public static final String IS_FIRST_OPEN = "isFirstOpen";

    /**
     * 页面是否准备好
     */
    private boolean isPageReady = false;

    /**
     * Forwards the splash intent's data URI so `MainActivity` can handle a push link. After the
     * permission request, the GPS dialog flag is passed as false.
     */
    private void inMain(boolean afterPermissionRequest) {
        Intent intent = new Intent(this, MainActivity.class);
        if (afterPermissionRequest) {
            intent.putExtra(MainActivity.KEY_CAN_SHOW_GPS_DIALOG, false);
        }

        intent.setData(getIntent().getData());

        startActivity(intent);
    }

    /**
     * Without the stored agreement flag it shows the privacy dialog and stays here. With it, it
     * opens the main screen and finishes this one.
     */
    private void inNextPage() {
        boolean agreePermission = MMKVUtils.getInstance().decodeBoolean("hasAgreePermission", false);
        if (!agreePermission) {
            inRequestPermission();
        } else {
            inMain(false);
            finish();
        }
    }

    private void inRequestPermission() {
        // The agreement is stored before the permissions are requested, so the dialog does not
        // return on a later launch even if every permission is denied.
        PrivacyPolicyDialog.showDialog(SplashActivity.this, new Func1<Void>() {
            @Override
            public void run(Void unused) {
                StatisticsUtils.onClickEvent(getApplicationContext(),
                        "Authorize_Agree_Click",
                        null
                );
                UBTAgent.onEventPost("464");

                MMKVUtils.getInstance().encode("hasAgreePermission", true);

                List<String> requestList = new ArrayList<>();
                requestList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requestList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                requestList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                requestList.add(Manifest.permission.READ_PHONE_STATE);
                requestPermission(requestList.toArray(new String[]{}));
            }
        });
    }

    private void initAd() {
        // Before agreement no ad is requested; control goes straight to the privacy dialog.
        boolean agreePermission = MMKVUtils.getInstance().decodeBoolean("hasAgreePermission", false);
        if (!agreePermission) {
            inNextPage();
            return;
        }

        SplashRequestParams splashRequestParams = new SplashRequestParams.Builder()
                .activity(this)
                .adContainer(findViewById(R.id.fl_ad_container))
                .setAdSenseId("10001")
                .setAdGdtCodeId("YOUR_GDT_CODE_ID")
                .setAdToutiaoCodeId("YOUR_TOUTIAO_CODE_ID")
                .timeoutMillis(5000)
                .build();

        new SplashAd().loadAd(splashRequestParams, new ISplashAdListener() {
            @Override
            public void onSplashAdClicked() {
                KLog.d("开屏广告被点击");
            }

            @Override
            public void onSplashAdDismissed() {
                // Goes through `next()` so navigation waits until the page is in the foreground.
                next();
            }

            @Override
            public void onSplashAdExposure() {
                KLog.d("开屏广告曝光");
            }

            @Override
            public void onSplashAdFail(String failReason) {
                KLog.d("开屏广告请求失败：" + failReason);
                // Failure skips the `isPageReady` gate and moves on at once.
                inNextPage();
            }

            @Override
            public void onSplashAdPresent() {
                KLog.d("开屏广告成功展示");
                getWindow().setBackgroundDrawableResource(R.color.white);
                findViewById(R.id.rl_bottom).setVisibility(View.VISIBLE);
            }

            @Override
            public void onSplashAdTick(long millisUntilFinished) {
                // Whole seconds by integer division; for example 3500 ms logs 3.
                KLog.d("开屏广告倒计时：" + (millisUntilFinished / 1000));
            }
        });
    }

    /**
     * 启动
     */
    public static void launch(Context context, @org.jetbrains.annotations.Nullable Uri uri) {
        // Only an `Activity` context starts the screen; any other context is ignored without an
        // error.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, SplashActivity.class);
            if (uri != null) {
                intent.setData(uri);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Moves on only when the page is already ready; otherwise it just marks it ready. Example: the
     * ad is dismissed while paused, so the flag goes from false to true; the next `onResume` sees
     * true and calls `next()` again, which navigates.
     */
    private void next() {
        if (isPageReady) {
            inNextPage();
        } else {
            isPageReady = true;
        }
    }

    private Disposable permissionDisposable;
    private Disposable requestDisposable;

    /**
     * Two subscriptions on one `RxPermissions`. `requestEach` reports each granted permission to
     * statistics, while `request` emits one combined result. `MainActivity` opens and this page
     * finishes whatever `granted` is.
     */
    private void requestPermission(String[] permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        permissionDisposable = rxPermissions.requestEach(permissions)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
                        if (TextUtils.equals(permission.name, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            StatisticsUtils.onEventPost(SplashActivity.this, "Storage_Success", null, null);
                        } else if (TextUtils.equals(permission.name, Manifest.permission.ACCESS_COARSE_LOCATION)
                                || TextUtils.equals(permission.name, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            StatisticsUtils.onEventPost(SplashActivity.this, "Position_Success", null, null);
                        } else if (TextUtils.equals(permission.name, Manifest.permission.READ_PHONE_STATE)) {
                            StatisticsUtils.onEventPost(SplashActivity.this, "Phoneinfo_Success", null, null);
                        }
                    }
                });

        requestDisposable =
                rxPermissions.request(permissions)
                        .subscribe(granted -> {
                            inMain(true);
                            finish();
                        });
    }

    public void initData() {
        // A second launch on top of an existing task finishes here without setting anything up
        // again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        ARouter.init(BaseApplication.getInstance());

        AppInitConfig.INSTANCE.launch();

        initAd();
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(this);
        setContentView(R.layout.main_splash_activity);
        initData();

        // The user id for `UBTParams` is set after `initData`, so anything `initData` triggers
        // runs before the id is set.
        UBTParams.setUid(UserManager.INSTANCE.getTravelId());
    }

    @Override
    protected void onDestroy() {
        // Disposes both permission subscriptions so their callbacks cannot run after the activity
        // is gone.
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPageReady = false;
        StatisticsUtils.onPageEnd(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPageReady) {
            next();
        }
        isPageReady = true;
        StatisticsUtils.onPageStart(this, this);
    }

    /**
     * Page id and name for the statistics page events sent in `onResume` and `onPause`; no page
     * values are supplied.
     */
    @Override
    public String getPageId() {
        return "398";
    }

    @Override
    public String getPageName() {
        return "Splash_Show";
    }

    @Override
    public HashMap<String, Object> getPageValue() {
        return null;
    }
}
