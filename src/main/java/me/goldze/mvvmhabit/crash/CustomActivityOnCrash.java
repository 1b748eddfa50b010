package me.goldze.mvvmhabit.crash;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

/**
 * Holds the crash config and restarts the app into its restart activity (or the launcher).
 */
public final class CustomActivityOnCrash {
    private static CaocConfig config = new CaocConfig();

    private CustomActivityOnCrash() {
    }

    public static CaocConfig getConfig() {
        return config;
    }

    public static void setConfig(CaocConfig config) {
        CustomActivityOnCrash.config = config;
    }

    /**
     * Starts the restart activity in a new, cleared task, finishes the activity and ends the
     * process, so everything is loaded again.
     */
    public static void restartApplication(Activity activity, CaocConfig config) {
        Intent intent;
        if (config != null && config.getRestartActivityClass() != null) {
            intent = new Intent(activity, config.getRestartActivityClass());
        } else {
            intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
