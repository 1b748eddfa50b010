package com.brimeto.base.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * View model of a page that can be reloaded (pull to refresh, retry).
 */
public abstract class RefreshViewModel extends BaseViewModel {

    public RefreshViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads the first page again.
     */
    public abstract void requestData();
}
