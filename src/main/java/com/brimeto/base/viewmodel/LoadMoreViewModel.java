package com.brimeto.base.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

/**
 * View model of a paged list: page is 1 for the first page; loadMoreFinishEvent tells the page a
 * load-more ended, true when there is no more data.
 */
public abstract class LoadMoreViewModel extends RefreshViewModel {

    public final MutableLiveData<Boolean> loadMoreFinishEvent = new MutableLiveData<>();
    protected int page = 1;

    public LoadMoreViewModel(@NonNull Application application) {
        super(application);
    }

    public int getPage() {
        return page;
    }
}
