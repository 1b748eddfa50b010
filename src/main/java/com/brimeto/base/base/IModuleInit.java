package com.brimeto.base.base;

import android.app.Application;

/**
 * A module's start-up hooks, run by ModuleLifecycleConfig: onInitAhead on the main thread,
 * runBackground on a WorkTaskManager thread with its result handed to runMainAfterBackground on
 * the main thread, and onInitLow on the main thread. The boolean results are not read.
 */
public interface IModuleInit<T> {

    boolean onInitAhead(Application application, boolean isMainProcess);

    boolean onInitLow(Application application, boolean isMainProcess);

    T runBackground(Application application, boolean isMainProcess);

    void runMainAfterBackground(Application application, boolean isMainProcess, T result);
}
