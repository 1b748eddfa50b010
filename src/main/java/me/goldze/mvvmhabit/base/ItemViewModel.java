package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

/**
 * View model of one list row; keeps the page's view model it belongs to.
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }

    public VM getViewModel() {
        return viewModel;
    }
}
