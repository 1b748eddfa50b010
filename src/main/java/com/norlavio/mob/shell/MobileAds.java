/*
 * Entry point that stores the host Application and an optional wrapped init listener, then, only
 * in the main process, runs setup on one background thread. That setup starts three ad SDKs from
 * manifest meta-data, registers an activity lifecycle monitor, and copies and checks the jar
 * bundled in assets. It then touches PluginModel's singleton, and each failure along the way is
 * reported through the wrapped listener's onFail. init must run first, because getContext,
 * initAdSdk and initCore all read mApplication.
 */
package com.norlavio.mob.shell;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norlavio.mob.shell.core.MobJarFileUtils;
import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.core.monitor.MobActivityLifeMonitor;
import com.norlavio.mob.shell.protocol.SdkInitListener;
import com.norlavio.mob.shell.protocol.WrapperSdkInitListener;
import com.norlavio.mob.shell.utils.InitUtils;
import com.bykv.vk.openvk.TTVfConfig;
import com.bykv.vk.openvk.TTVfSdk;
import com.qq.e.comm.managers.GDTADManager;
import com.selmetix.windad.WindAdOptions;
import com.selmetix.windad.WindAds;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MobileAds {

    /**
     * Set by init; getContext throws NullPointerException if it is called before init.
     */
    public static Application mApplication;
    /**
     * Stays null when the first init gets a null listener, so every onFail call below checks it
     * first.
     */
    public static WrapperSdkInitListener sWrapperListener;

    public static Application getApplication() {
        return mApplication;
    }

    public static Context getContext() {
        return mApplication.getApplicationContext();
    }

    public static WrapperSdkInitListener getWrapperListener() {
        return sWrapperListener;
    }

    /**
     * 初始化jar
     *
     * @param application jar需要的application对象，不能为null
     * @param listener    初始化监听
     */
    public static void init(Application application, SdkInitListener listener) {
        if (application == null) {
            throw new IllegalArgumentException("application can not be null when init()");
        }
        mApplication = application;
        // A null listener leaves any wrapper from an earlier init call in place rather than
        // clearing it.
        if (listener != null) {
            sWrapperListener = new WrapperSdkInitListener(listener);
        }
        //判断此进程是否主进程
        if (InitUtils.isOnMainProcess(mApplication.getApplicationContext())) {
            initCore(mApplication);
        } else {
            // Outside the main process nothing is initialised; only the listener hears about it.
            if (sWrapperListener != null) {
                sWrapperListener.onFail("current process is not in main process,please check");
            }
        }
    }

    /**
     * 初始化各个sdk
     */
    public static void initAdSdk() {
        // Each SDK start has its own catch, so a missing or failing SDK does not stop the next one
        // from starting, and none of these failures reach the listener.
        try {
            GDTADManager.getInstance().initWith(mApplication, InitUtils.getManifestMetaData("gdt_media_id"));
        } catch (Throwable e) {
        }
        // The TTVfSdk start is posted to the main looper, so it runs on the main thread after this
        // method returns; the Sigmob start below may therefore happen before it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    TTVfSdk.init(mApplication, new TTVfConfig.Builder().appId(InitUtils.getManifestMetaData("toutiao_media_id"))
                            .useTextureView(true)
                            .allowShowNotify(true)
                            .allowShowPageWhenScreenLock(true)
                            .debug(true)
                            .directDownloadNetworkType(4, 5)
                            .supportMultiProcess(false)
                            .asyncInit(true)
                            .build());
                } catch (Throwable t) {
                    // Errors here are only printed; the init listener is not told.
                    t.printStackTrace();
                }
            }
        });

        try {
            // Both the Sigmob id and key are read from manifest meta-data.
            WindAds.sharedAds().startWithOptions(mApplication, new WindAdOptions(InitUtils.getManifestMetaData("sigmob_media_id"), InitUtils.getManifestMetaData("sigmob_media_key")));
        } catch (Throwable e) {
        }
    }

    /**
     * The order inside the task matters: the asset must exist before it is copied, the copy must
     * exist before its legality check, and PluginModel is reached only after both checks pass.
     */
    public static void initCore(final Application application) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    initAdSdk();
                    MobActivityLifeMonitor.init(application);
                    // If the bundled asset jar is absent, setup stops here; the SDKs and lifecycle
                    // monitor have already been started by this point.
                    if (!InitUtils.checkAssetFileExists(application.getApplicationContext(), MobJarFileUtils.ASSETS_JAR_NAME)) {
                        if (sWrapperListener != null) {
                            sWrapperListener.onFail("asset jar name is null");
                        }
                        return;
                    }
                    MobJarFileUtils.copyMobAdsAndCheckVersion(application.getApplicationContext());
                    // Checks the private copy made by the previous step, so it cannot run before
                    // the copy.
                    if (!MobJarFileUtils.isFileLegal(MobJarFileUtils.getPrivateFile(application.getApplicationContext()))) {
                        if (sWrapperListener != null) {
                            sWrapperListener.onFail("privateFileDir is empty");
                        }
                        return;
                    }
                    // The returned instance is discarded; the call only ensures the singleton
                    // exists once the jar is in place.
                    PluginModel.getInstance();
                } catch (Throwable t) {
                    // Any Throwable, Errors included, becomes the generic "unKnown exception"
                    // failure.
                    t.printStackTrace();
                    if (sWrapperListener != null) {
                        sWrapperListener.onFail("unKnown exception");
                    }
                }
            }
        });
        // The worker thread ends once the task has run.
        executor.shutdown();
    }
}
