package com.brimeto.base.config;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.brimeto.base.base.IModuleInit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.utils.KLog;

/**
 * Runs every module's IModuleInit in the phases BaseApp.onCreate names. The base library cannot
 * import the app modules, so they are created by class name, in this order; a name whose class is
 * absent is skipped.
 */
public class ModuleLifecycleConfig {

    private static final String[] MODULE_INITS = {
            "com.brimeto.base.base.BaseModuleInit",
            "com.norlavio.sweetweather.main.MainModuleInit",
            "com.norlavio.sweetweather.wellness.WellnessModuleInit",
    };

    private static class Holder {
        private static final ModuleLifecycleConfig INSTANCE = new ModuleLifecycleConfig();
    }

    private final List<IModuleInit<?>> modules;

    private ModuleLifecycleConfig() {
        List<IModuleInit<?>> list = new ArrayList<>();
        for (String name : MODULE_INITS) {
            try {
                list.add((IModuleInit<?>) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException e) {
                KLog.d("module init not found: " + name);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + name, e);
            }
        }
        modules = Collections.unmodifiableList(list);
    }

    public static ModuleLifecycleConfig getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Phase 1, on the main thread.
     */
    public void initModuleAhead(Application application, boolean isMainProcess) {
        for (IModuleInit<?> module : modules) {
            module.onInitAhead(application, isMainProcess);
        }
    }

    /**
     * Phase 2, on the calling worker thread: each runBackground result is handed to that module's
     * runMainAfterBackground on the main thread.
     */
    public void initModuleAsWork(Application application, boolean isMainProcess) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (IModuleInit<?> module : modules) {
            runWork(mainHandler, module, application, isMainProcess);
        }
    }

    private <T> void runWork(Handler mainHandler, final IModuleInit<T> module, final Application application, final boolean isMainProcess) {
        final T result = module.runBackground(application, isMainProcess);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                module.runMainAfterBackground(application, isMainProcess, result);
            }
        });
    }

    /**
     * Phase 3, on the main thread.
     */
    public void initModuleLow(Application application, boolean isMainProcess) {
        for (IModuleInit<?> module : modules) {
            module.onInitLow(application, isMainProcess);
        }
    }
}
