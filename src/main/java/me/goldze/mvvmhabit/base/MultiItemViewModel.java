package me.goldze.mvvmhabit.base;

import androidx.annotation.NonNull;

/**
 * Row view model of a list with several row kinds; subclasses return their kind from getItemType,
 * which picks the row's layout.
 */
public class MultiItemViewModel<VM extends BaseViewModel> extends ItemViewModel<VM> {

    public MultiItemViewModel(@NonNull VM viewModel) {
        super(viewModel);
    }

    public Object getItemType() {
        return null;
    }
}
