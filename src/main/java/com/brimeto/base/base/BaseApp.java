/*
 * Application class that installs MultiDex, gives WebView a separate data directory in non-default
 * processes, then runs module initialization in three stages through ModuleLifecycleConfig. The
 * ahead stage and the low stage run on the calling thread. The work stage is queued on
 * WorkTaskManager at default thread priority. Each stage is told whether this is the main process.
 */
package com.brimeto.base.base;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.brimeto.base.config.ModuleLifecycleConfig;
import com.brimeto.base.thread.PriorityRunnable;
import com.brimeto.base.thread.WorkTaskManager;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.utils.AppUtils;

public class BaseApp extends BaseApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Returns origin unless it is null or empty, in which case it returns the fallback; ("", "d")
     * gives "d".
     */
    public String getString(String origin, String splicing) {
        if (TextUtils.isEmpty(origin)) {
            return splicing;
        }
        return origin;
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate because WebView.setDataDirectorySuffix must be called before
        // any WebView is used in the process.
        initWebView();
        super.onCreate();
        final boolean isMainProcess = AppUtils.isMainProcess(this);
        // 提前运行的模块
        ModuleLifecycleConfig.getInstance().initModuleAhead(this, isMainProcess);
        // 独立线程中运行的模块
        WorkTaskManager.getInstance().addWorkEventTask(new PriorityRunnable(Process.THREAD_PRIORITY_DEFAULT) {
            @Override
            public void run() {
                // Runs on a worker thread and is not awaited, so initModuleLow below may run
                // before or during this stage.
                ModuleLifecycleConfig.getInstance().initModuleAsWork(BaseApp.this, isMainProcess);
            }
        });
        // 低优先级的模块
        ModuleLifecycleConfig.getInstance().initModuleLow(this, isMainProcess);
    }

    /**
     * Android 9.0 及以上，非默认进程为 WebView 设置单独的数据目录后缀
     */
    private void initWebView() {
        // WebView.setDataDirectorySuffix exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = AppUtils.getProcessName(this);
            String packageName = "com.norlavio.sweetweather";
            if (!packageName.equals(processName)) { // 判断不等于默认进程名称
                // A null or empty process name falls back to the suffix "d".
                WebView.setDataDirectorySuffix(getString(processName, "d"));
            }
        }
    }

}
