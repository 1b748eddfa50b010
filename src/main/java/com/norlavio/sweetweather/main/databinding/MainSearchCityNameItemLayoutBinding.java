/*
 * Declares the binding for one city-name search row: it exposes no view fields, only a bindable
 * CityNameItemVM variable. It also offers static factories that inflate
 * R.layout.main_search_city_name_item_layout or bind an existing view. Overloads lacking a
 * component argument forward DataBindingUtil's default component. A concrete subclass implements
 * setViewModel, and getViewModel returns the last value it stored.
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

public abstract class MainSearchCityNameItemLayoutBinding extends ViewDataBinding {

    /**
     * Null until the subclass's setViewModel stores a value.
     */
    @Bindable
    protected CityNameItemVM viewModel;

    /**
     * No views are passed in, since this binding keeps no view references.
     */
    protected MainSearchCityNameItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static MainSearchCityNameItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainSearchCityNameItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // The row is returned detached, so the caller must add it to a parent.
        return (MainSearchCityNameItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_search_city_name_item_layout, null, false, _bindingComponent);
    }

    @NonNull
    public static MainSearchCityNameItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainSearchCityNameItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (MainSearchCityNameItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_search_city_name_item_layout, root, attachToRoot, _bindingComponent);
    }

    public static MainSearchCityNameItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainSearchCityNameItemLayoutBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast assumes the view is the root of main_search_city_name_item_layout.
        return (MainSearchCityNameItemLayoutBinding) bind(_bindingComponent, view, R.layout.main_search_city_name_item_layout);
    }

    /**
     * Sets the row's CityNameItemVM. This class does not store it; the implementing subclass must.
     */
    public abstract void setViewModel(@Nullable CityNameItemVM viewModel);

    @Nullable
    public CityNameItemVM getViewModel() {
        return viewModel;
    }
}
