/*
 * Locates the downloaded update APK, checks its MD5 and decides what to show the user.
 * processUpdate installs or offers to install when a matching file is already on disk, and
 * otherwise opens the update dialog. toUpgradeInfo turns a server version record into an
 * UpgradeInfo. getDownloadDir and getFileName build the same path that UpdateServices writes to.
 */
package com.norlavio.sweetweather.main.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.norlavio.sweetweather.common.main.AppVersionBean;
import com.norlavio.sweetweather.main.ui.dialog.UpdateDialog;
import com.brimeto.base.bean.UpgradeInfo;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;

import me.goldze.mvvmhabit.utils.AppUtils;
import me.goldze.mvvmhabit.utils.CommonDialogUtils;
import me.goldze.mvvmhabit.utils.FileUtils;

public class UpdateHelper {
    /**
     * Version type codes: type 1 is a normal update and type 2 a forced one.
     */
    public final static int  UPDATE=1;
    public final static int FORCE_UPDATE=2;
    public static void processUpdate(AppCompatActivity activity, UpgradeInfo info) {
        // A forced update with a verified local file installs at once with no prompt; a normal one
        // asks first.
        if (checkUpdateFile(activity,info.getV_code(),info.getApkMd5())){
            if (info.isForce()){
                AppUtils.installApk(activity, String.format("%s%s%s",getDownloadDir(activity), File.separator,getFileName(info.getV_code())));
            }else{
                showInstallDialog(activity,info.getV_code());
            }
        }else {
            UpdateDialog.showDialog(activity,info);
        }
    }


    /**
     * The update the app-init answer announces, or null when there is none (not open, or a type
     * other than UPDATE / FORCE_UPDATE).
     */
    public static UpgradeInfo toUpgradeInfo(AppVersionBean version) {
        if (version == null || version.isOpen() != 1
                || (version.getType() != UPDATE && version.getType() != FORCE_UPDATE)) {
            return null;
        }
        // The force flag is true only for type FORCE_UPDATE (2).
        return new UpgradeInfo(version.getTitle(), version.getName(), version.getDesc(), version.getUrl(),
                version.getVCode(), version.getApkMd5(), version.getType() == FORCE_UPDATE);
    }

    public static boolean checkUpdateFile(Context context , String appVersion,String md5){
        // With no expected hash, a file never counts as verified, so processUpdate falls through
        // to the dialog.
        if (TextUtils.isEmpty(md5)){
            return false;
        }
        String downloadDir = getDownloadDir(context);
        // For example, directory "/sdcard" and version "12" give "/sdcard/last-12.apk".
        File file = new File(String.format("%s%s%s", downloadDir, File.separator, getFileName(appVersion)));
        if (file.exists()) {
            // The comparison is exact and case-sensitive, so the server hash must use the same
            // letter case as FileUtils.getFileMD5.
            return TextUtils.equals(md5,FileUtils.getFileMD5(file));
        }
        return false;
    }

    public static String getDownloadDir(Context context){
        String downloadDir;
        // On Android 10 and above this uses the app's own external Downloads directory; earlier
        // versions use the external storage root.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        }else {
            downloadDir = Environment.getExternalStorageDirectory().getPath();
        }
        return downloadDir;
    }

    public static String getFileName(String appVersion){
        return String.format("last-%s.apk",appVersion);
    }

    private static void showInstallDialog(AppCompatActivity activity,String appVersion) {
        // The dialog has no cancel handler, so cancelling just closes it and leaves the file in
        // place.
        CommonDialogUtils.showMessage(activity, "安装","新包已经下载成功，是否直接安装?","确定", "取消", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                AppUtils.installApk(activity, String.format("%s%s%s",getDownloadDir(activity),File.separator,getFileName(appVersion)));
            }
        }, null, false);
    }
}
