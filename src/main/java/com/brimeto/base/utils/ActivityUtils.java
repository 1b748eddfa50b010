package com.brimeto.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Activity helpers.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Opens this app's system settings page for a result; false when it cannot be opened.
     */
    public static boolean gotoAppSetting(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
