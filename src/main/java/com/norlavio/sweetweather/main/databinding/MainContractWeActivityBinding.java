/*
 * Declares the binding type for the main_contract_we_activity layout. It exposes the title bar
 * view, holds a @Bindable BaseViewModel, and offers inflate and bind entry points. The overloads
 * without a component fill in the default binding component and delegate to the deprecated
 * overloads, which call inflateInternal or bind with this layout id. The concrete subclass
 * supplies setViewModel.
 */
package com.norlavio.sweetweather.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * This class holds all of the {@link android.view.View} that have IDs in the
 * layout file and don't require binding expressions.
 * <p><br>
 * Views that are part of binding expressions are in {@link MainContractWeActivityBindingImpl}.
 */
public abstract class MainContractWeActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.brimeto.base.ui.widget.CommonTitleBar ctbTitle;

    /**
     * ctbTitle arrives already cast from the subclass's binding array. _localFieldCount is the
     * number of observable slots that the subclass tracks.
     */
    protected MainContractWeActivityBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, com.brimeto.base.ui.widget.CommonTitleBar ctbTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctbTitle = ctbTitle;
    }
    @Bindable
    protected me.goldze.mvvmhabit.base.BaseViewModel mViewModel;


    /**
     * The concrete subclass decides whether setting the model sets dirty flags or requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable me.goldze.mvvmhabit.base.BaseViewModel ViewModel);

    @Nullable
    public me.goldze.mvvmhabit.base.BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainContractWeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot work as in LayoutInflater.inflate: with attachToRoot false, root
        // only supplies layout params.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainContractWeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainContractWeActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainContractWeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<MainContractWeActivityBinding>inflateInternal(inflater, com.norlavio.sweetweather.main.R.layout.main_contract_we_activity, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MainContractWeActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root view gets no parent layout params.
        return androidx.databinding.ViewDataBinding.<MainContractWeActivityBinding>inflateInternal(inflater, com.norlavio.sweetweather.main.R.layout.main_contract_we_activity, null, false, bindingComponent);
    }
    @Deprecated
    public static MainContractWeActivityBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from main_contract_we_activity, since
        // bind looks up the binding for that layout id.
        return (MainContractWeActivityBinding)bind(bindingComponent, view, com.norlavio.sweetweather.main.R.layout.main_contract_we_activity);
    }
}
