package me.goldze.mvvmhabit.base;

import android.app.Application;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Application base: keeps the instance, initialises Utils (and with it the key-value store) and
 * lets AppManager track the activities.
 */
public class BaseApplication extends Application {
    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        setApplication(this);
    }

    private static synchronized void setApplication(Application application) {
        instance = application;
        Utils.init(application);
        // A new process starts with no activities.
        AppManager.getAppManager().clear();
        application.registerActivityLifecycleCallbacks(AppManager.getAppManager());
    }

    public static Application getInstance() {
        if (instance == null) {
            throw new NullPointerException("BaseApplication has not been created");
        }
        return instance;
    }
}
