/*
 * Declares the typed handle for the hot-city chip layout. The static inflate and bind methods
 * resolve main_hot_city_name_item_layout through ViewDataBinding and cast the result, while the
 * subclass that layout maps to receives the CityNameItemVM through setViewModel and keeps the
 * views in step with it. The one-argument and three-argument inflate overloads, and the
 * one-argument bind, pass the default binding component to their deprecated counterparts, so every
 * entry point ends in either inflateInternal or the library bind call.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM;

/**
 * Binding for one hot-city chip. It has no id-bearing views; its only state is the CityNameItemVM.
 */
public abstract class MainHotCityNameItemLayoutBinding extends ViewDataBinding {

    /**
     * The subclass's setViewModel writes this field, and getViewModel returns it as it is, null
     * included.
     */
    @Bindable
    protected CityNameItemVM viewModel;

    protected MainHotCityNameItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MainHotCityNameItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainHotCityNameItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // A null parent with attachToRoot false inflates a detached view, so the caller must add
        // getRoot() to a hierarchy itself.
        return (MainHotCityNameItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_hot_city_name_item_layout, null, false, _bindingComponent);
    }

    @NonNull
    public static MainHotCityNameItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainHotCityNameItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (MainHotCityNameItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_hot_city_name_item_layout, root, attachToRoot, _bindingComponent);
    }

    public static MainHotCityNameItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainHotCityNameItemLayoutBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Meant for a view already inflated from this layout; the layout id is passed so the
        // matching binding class is chosen.
        return (MainHotCityNameItemLayoutBinding) bind(_bindingComponent, view, R.layout.main_hot_city_name_item_layout);
    }

    public abstract void setViewModel(@Nullable CityNameItemVM viewModel);

    @Nullable
    public CityNameItemVM getViewModel() {
        return viewModel;
    }
}
