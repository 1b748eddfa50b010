/*
 * Exposes typed references to the five id-bearing views of the simple weather panel, which callers
 * set directly because the layout declares no variables or expressions. The static inflate and
 * bind methods resolve main_in_weather_simple_panel through ViewDataBinding. The overloads without
 * a component argument forward the default binding component to the deprecated ones. The subclass
 * that layout maps to passes each view into the protected constructor, which stores it in a final
 * field.
 */
package com.norlavio.sweetweather.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * This class holds all of the {@link android.view.View} that have IDs in the
 * layout file and don't require binding expressions.
 * <p><br>
 * The panel has no variables: CityWeatherFragment fills its views for today and for tomorrow.
 */
public abstract class MainInWeatherSimplePanelBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The fields are final and assigned once in the constructor, so a caller may keep these
     * references for the life of the binding.
     */
    @NonNull
    public final android.widget.ImageView ivSkyIcon;

    @NonNull
    public final android.widget.TextView tvAirQuality;

    @NonNull
    public final android.widget.TextView tvDayLabel;

    @NonNull
    public final android.widget.TextView tvSkyDesc;

    @NonNull
    public final android.widget.TextView tvTempRange;

    /**
     * _localFieldCount is the number of observable slots the binding tracks; the subclass passes 0
     * because the panel watches nothing.
     */
    protected MainInWeatherSimplePanelBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView ivSkyIcon, android.widget.TextView tvAirQuality, android.widget.TextView tvDayLabel, android.widget.TextView tvSkyDesc, android.widget.TextView tvTempRange) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSkyIcon = ivSkyIcon;
        this.tvAirQuality = tvAirQuality;
        this.tvDayLabel = tvDayLabel;
        this.tvSkyDesc = tvSkyDesc;
        this.tvTempRange = tvTempRange;
    }

    @NonNull
    public static MainInWeatherSimplePanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainInWeatherSimplePanelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainInWeatherSimplePanelBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainInWeatherSimplePanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters and
        // the view is left unattached.
        return androidx.databinding.ViewDataBinding.<MainInWeatherSimplePanelBinding>inflateInternal(inflater, com.norlavio.sweetweather.main.R.layout.main_in_weather_simple_panel, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MainInWeatherSimplePanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<MainInWeatherSimplePanelBinding>inflateInternal(inflater, com.norlavio.sweetweather.main.R.layout.main_in_weather_simple_panel, null, false, bindingComponent);
    }
    @Deprecated
    public static MainInWeatherSimplePanelBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (MainInWeatherSimplePanelBinding)bind(bindingComponent, view, com.norlavio.sweetweather.main.R.layout.main_in_weather_simple_panel);
    }
}
