/*
 * Tracks the activity that was most recently created or resumed, so code without an activity
 * reference can fetch it through the static getCurrentActivity. init registers a single shared
 * instance with the Application; repeat calls, or a null application, do nothing. The lifecycle
 * callbacks replace a weak reference, so the monitor does not keep an activity alive, and
 * destroying the tracked activity clears it.
 */
package com.norlavio.mob.shell.core.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front for the plug-in.
 */
public class MobActivityLifeMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Written only inside the synchronized init and read without a lock by getCurrentActivity;
     * volatile makes the registered instance visible across threads.
     */
    private static volatile MobActivityLifeMonitor sInstance;
    private WeakReference<Activity> mCurrentActivity;

    public static synchronized void init(Application application) {
        if (sInstance != null || application == null) {
            return;
        }
        sInstance = new MobActivityLifeMonitor();
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    public static Activity getCurrentActivity() {
        MobActivityLifeMonitor monitor = sInstance;
        // Null before init or before any activity is created; after the tracked activity is
        // destroyed or collected, get below returns null instead.
        if (monitor == null || monitor.mCurrentActivity == null) {
            return null;
        }
        return monitor.mCurrentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the tracked one, so an older activity
        // finishing behind the current one leaves it in place.
        if (mCurrentActivity != null && mCurrentActivity.get() == activity) {
            mCurrentActivity.clear();
        }
    }
}
