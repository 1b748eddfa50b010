/*
 * Downloads an update APK in a foreground service started with an intent carrying a URL, an
 * optional version code, an optional MD5 and a forced-update flag. onStartCommand records these
 * values and starts one download at a time. The download callbacks report progress either as RxBus
 * DownloadEvents, for forced updates, or as a notification progress bar. On success the callbacks
 * verify the file's MD5 through UpdateHelper when one was given, then install it. Every end path
 * clears the busy flag and stops the service.
 */
package com.norlavio.sweetweather.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.norlavio.sweetweather.main.utils.UpdateHelper;
import com.brimeto.base.eventbean.DownloadEvent;
import com.brimeto.base.utils.NotificationUtils;

import java.io.File;

import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import me.goldze.mvvmhabit.utils.AppUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.goldze.mvvmhabit.utils.Utils;

import okhttp3.ResponseBody;

public class UpdateServices extends Service {

    public static final String DOWNLOAD_URL_KEY = "url";
    public static final String VERSION_CODE_KEY = "versionCode";
    public static final String IS_FORCED_UPDATE_KEY = "isForcedUpdate";
    public static final String APK_MD5 = "apkMd5";

    private String destFileDir;// 保存路径
    /**
     * Used only when the start intent has no version code; otherwise it is replaced by
     * UpdateHelper.getFileName.
     */
    private String destFileName = "last-1.apk"; // 名称
    private NotificationUtils mNotificationUtils;
    private String targetVersionCode;
    private String apkMd5;
    private boolean isForcedUpdate;

    /**
     * 是否正在下载
     */
    private boolean hasDownloading = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Resolved once per service instance; the same directory is used by
        // UpdateHelper.checkUpdateFile when verifying.
        destFileDir = UpdateHelper.getDownloadDir(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent, nothing is read and no download starts.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        apkMd5 = intent.getStringExtra(APK_MD5);
        if (intent.hasExtra(VERSION_CODE_KEY)) {
            targetVersionCode = intent.getStringExtra(VERSION_CODE_KEY);
            // For example, version "12" makes the target file "last-12.apk".
            destFileName = UpdateHelper.getFileName(targetVersionCode);
        }
        if (mNotificationUtils == null) {
            mNotificationUtils = new NotificationUtils(getBaseContext());//推送通知
        }
        // startForeground runs before the download so the service is promoted while it works; id 1
        // is the foreground notification id.
        if (!hasDownloading && intent.hasExtra(DOWNLOAD_URL_KEY)) {
            startForeground(1, mNotificationUtils.getNotification("下载", "准备下载").build());
            downFile(intent.getStringExtra(DOWNLOAD_URL_KEY));
        }
        // This flag is read inside the download callbacks, not when downFile is called.
        if (intent.hasExtra(IS_FORCED_UPDATE_KEY)) {
            isForcedUpdate = intent.getBooleanExtra(IS_FORCED_UPDATE_KEY, false);
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, which can start the download again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 下载模块
     */
    private void downFile(String url) {
        if (hasDownloading) {
            return;
        }
        DownLoadManager.getInstance().load(url, new ProgressCallBack<ResponseBody>(destFileDir, destFileName) {
            @Override
            public void onStart() {
                super.onStart();
                // The busy flag is set here, when the download manager reports the start, not when
                // load is called.
                hasDownloading = true;
                ToastUtils.showShort("开始下载！");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.showShort("文件下载失败！");
                // Deletes any partial file at the target path so a later check does not find an
                // incomplete APK.
                File file = new File(destFileDir + File.separator + destFileName);
                if (file.exists()) {
                    file.delete();
                }
                hasDownloading = false;
                stopSelf();
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                // The MD5 check runs only when a hash was supplied; with no hash the file is
                // installed unchecked.
                if (!TextUtils.isEmpty(apkMd5) && !UpdateHelper.checkUpdateFile(UpdateServices.this, targetVersionCode, apkMd5)) {
                    ToastUtils.showShort("文件下载出错！");
                } else {
                    ToastUtils.showShort("文件下载成功！");
                    installApk(destFileDir + "/" + destFileName);
                }
                if (isForcedUpdate) {
                    // The second argument is the slot progress() fills with the percent, so 100
                    // here marks the download as finished.
                    RxBus.getDefault().post(new DownloadEvent(0, 100, 0));
                }
                hasDownloading = false;
                stopSelf();
            }

            @Override
            public void progress(long progress, long total) {
                // For example, 512 of 2048 bytes gives 0.25 × 100 = 25 percent.
                int percent = (int) ((double) progress / total * 100);
                if (isForcedUpdate) {
                    RxBus.getDefault().post(new DownloadEvent(total, percent, progress));
                } else {
                    mNotificationUtils.sendNotificationProgress("升级", "已下载" + percent + "%", percent, null);
                }
            }

            @Override
            public void onCompleted() {
                // Ends the service the same way as the success and error paths.
                hasDownloading = false;
                stopSelf();
            }
        });
    }

    /**
     * 安装app
     */
    private void installApk(String apkPath) {
        AppUtils.installApk(Utils.getContext(), apkPath);
    }

}
