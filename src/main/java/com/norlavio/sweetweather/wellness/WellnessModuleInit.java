/*
 * Takes part in module start-up as an IModuleInit but does no work: both init hooks return false,
 * the background step returns null, and the step that receives that result is empty.
 */
package com.norlavio.sweetweather.wellness;

import android.app.Application;

import com.brimeto.base.base.IModuleInit;

public class WellnessModuleInit implements IModuleInit<Void> {
    @Override
    public boolean onInitAhead(Application application, boolean isMainProcess) {
        return false;
    }

    @Override
    public boolean onInitLow(Application application, boolean isMainProcess) {
        return false;
    }

    @Override
    public Void runBackground(Application application, boolean isMainProcess) {
        return null;
    }

    @Override
    public void runMainAfterBackground(Application application, boolean isMainProcess, Void aVoid) {

    }
}
