/*
 * Startup checks: whether this process is the app's main process, a value from the application's
 * manifest meta-data read through MobileAds.getContext(), and whether an asset can be opened. Each
 * returns null or false rather than throwing when its lookup fails.
 */
package com.norlavio.mob.shell.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.norlavio.mob.shell.MobileAds;

import java.io.InputStream;
import java.util.List;

public class InitUtils {

    /**
     * 当前进程是否主进程：进程名等于包名
     */
    public static boolean isOnMainProcess(Context context) {
        // When the pid is not found the process name is null, and TextUtils.equals with null and
        // the package name gives false.
        return TextUtils.equals(getProcessName(context), context.getPackageName());
    }

    private static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 读取application的meta-data，没有返回null
     */
    public static String getManifestMetaData(String key) {
        try {
            Context context = MobileAds.getContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey(key)) {
                return null;
            }
            // Meta-data values can be stored as numbers or booleans, so get plus String.valueOf is
            // used; an integer 5 comes back as "5".
            Object value = metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * assets中是否有该文件
     */
    public static boolean checkAssetFileExists(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return false;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // Opening succeeded, so the asset exists; the finally block still closes the stream
            // before true is returned.
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
