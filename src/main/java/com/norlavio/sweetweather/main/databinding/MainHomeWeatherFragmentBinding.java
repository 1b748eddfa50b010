/*
 * Abstract binding for the home weather screen. It holds the header, background and title
 * switchers, city texts, sky icon, temperature, mask, page indicator and ViewPager from
 * R.layout.main_home_weather_fragment, plus the HomeWeatherVM. Callers get it from inflate or
 * bind, each using the default component unless one is passed, and then call setViewModel.
 * MainHomeWeatherFragmentBindingImpl uses the view model only for the city title's click. The
 * other views are left for the hosting code to fill.
 */
package com.norlavio.sweetweather.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * This class holds all of the {@link android.view.View} that have IDs in the
 * layout file and don't require binding expressions.
 * <p><br>
 * Views that are part of binding expressions are in {@link MainHomeWeatherFragmentBindingImpl}.
 */
public abstract class MainHomeWeatherFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHeader;

    @NonNull
    public final com.norlavio.sweetweather.main.widget.IndicatorView indicatorView;

    @NonNull
    public final android.widget.ImageView skyIcon;

    /**
     * This is the only view here driven by a binding expression:
     * MainHomeWeatherFragmentBindingImpl attaches the view model's city-management command to it.
     */
    @NonNull
    public final android.widget.TextView tvCityName;

    @NonNull
    public final android.widget.TextView tvCityName2;

    @NonNull
    public final android.widget.TextView tvTemperature;

    @NonNull
    public final android.view.View vMask;

    @NonNull
    public final androidx.viewpager.widget.ViewPager vp;

    /**
     * ViewSwitcher shows one of its two children at a time, so code can swap the background by
     * switching to the other child.
     */
    @NonNull
    public final android.widget.ViewSwitcher vsBg;

    /**
     * Title switcher, which toggles between its two children the same way the background switcher
     * does.
     */
    @NonNull
    public final android.widget.ViewSwitcher vsTitle;

    /**
     * Arguments arrive from the Impl's slot array in this parameter order, not in slot-number
     * order.
     */
    protected MainHomeWeatherFragmentBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clHeader, com.norlavio.sweetweather.main.widget.IndicatorView indicatorView, android.widget.ImageView skyIcon, android.widget.TextView tvCityName, android.widget.TextView tvCityName2, android.widget.TextView tvTemperature, android.view.View vMask, androidx.viewpager.widget.ViewPager vp, android.widget.ViewSwitcher vsBg, android.widget.ViewSwitcher vsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clHeader = clHeader;
        this.indicatorView = indicatorView;
        this.skyIcon = skyIcon;
        this.tvCityName = tvCityName;
        this.tvCityName2 = tvCityName2;
        this.tvTemperature = tvTemperature;
        this.vMask = vMask;
        this.vp = vp;
        this.vsBg = vsBg;
        this.vsTitle = vsTitle;
    }

    @Bindable
    protected com.norlavio.sweetweather.main.viewmodel.HomeWeatherVM mViewModel;

    /**
     * Implementations store the view model and schedule a rebind that re-wires the city title's
     * click.
     */
    public abstract void setViewModel(@Nullable com.norlavio.sweetweather.main.viewmodel.HomeWeatherVM ViewModel);

    @Nullable
    public com.norlavio.sweetweather.main.viewmodel.HomeWeatherVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainHomeWeatherFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers without custom binding adapters need not supply
        // one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainHomeWeatherFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters are not resolved.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainHomeWeatherFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainHomeWeatherFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters, which suits returning
        // the view from a fragment's onCreateView.
        return androidx.databinding.ViewDataBinding.<MainHomeWeatherFragmentBinding>inflateInternal(inflater, com.norlavio.sweetweather.main.R.layout.main_home_weather_fragment, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MainHomeWeatherFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null root and false attachment give a detached view with no parent-derived layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<MainHomeWeatherFragmentBinding>inflateInternal(inflater, com.norlavio.sweetweather.main.R.layout.main_home_weather_fragment, null, false, bindingComponent);
    }
    @Deprecated
    public static MainHomeWeatherFragmentBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast holds only when view is the root of main_home_weather_fragment.
        return (MainHomeWeatherFragmentBinding)bind(bindingComponent, view, com.norlavio.sweetweather.main.R.layout.main_home_weather_fragment);
    }
}
