/*
 * Declares typed handles to the views of the city weather page built from
 * main_city_weather_fragment, plus a bindable CityWeatherVM slot. The page includes the same
 * simple panel layout twice, and each copy appears as a nested MainInWeatherSimplePanelBinding
 * rather than a plain view. A concrete subclass maps the inflated tree and passes each view to the
 * constructor, which stores it in a final field. The static inflate and bind overloads all resolve
 * to that one layout resource; those without a component pass DataBindingUtil's default component.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.viewmodel.CityWeatherVM;
import com.norlavio.sweetweather.main.widget.weatherview.WeatherView;
import com.norlavio.sweetweather.main.widget.weatherview.w24.Weather24DayView;
import com.coorchice.library.SuperTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract because setViewModel has no body here, so instances come from the concrete binding
 * resolved for the layout.
 */
public abstract class MainCityWeatherFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * An included layout held as its own binding, not a view, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final MainInWeatherSimplePanelBinding firstSimplePanel;

  @NonNull
  public final MainInWeatherSimplePanelBinding secondSimplePanel;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SuperTextView primaryTag;

  @NonNull
  public final SuperTextView secondaryTag;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final TextView cityNameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final SuperTextView aqiTag;

  @NonNull
  public final TextView lowTempText;

  @NonNull
  public final TextView highTempText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final FrameLayout weatherContainer;

  @NonNull
  public final WeatherView weatherView;

  @NonNull
  public final Weather24DayView hourlyForecastView;

  /**
   * Null until setViewModel is called on the subclass, and getViewModel returns it unchanged.
   */
  @Bindable
  protected CityWeatherVM viewModel;

  /**
   * Parameters arrive in the same order as the fields they fill.
   */
  protected MainCityWeatherFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout headerLayout, ConstraintLayout contentLayout,
      ConstraintLayout footerLayout, FrameLayout frameContainer,
      MainInWeatherSimplePanelBinding firstSimplePanel,
      MainInWeatherSimplePanelBinding secondSimplePanel, ImageView statusImage,
      NestedScrollView scrollView, SmartRefreshLayout refreshLayout, SuperTextView primaryTag,
      SuperTextView secondaryTag, View separatorView, TextSwitcher textSwitcher,
      TextView cityNameText, TextView timeText, TextView tempText, TextView descText,
      TextView rangeText, SuperTextView aqiTag, TextView lowTempText, TextView highTempText,
      View dividerTop, View dividerMiddle, View dividerBottom, FrameLayout weatherContainer,
      WeatherView weatherView, Weather24DayView hourlyForecastView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.frameContainer = frameContainer;
    this.firstSimplePanel = firstSimplePanel;
    // Ties the included panel binding to this one, so its pending bindings run when this binding
    // executes. The second panel is tied the same way below.
    setContainedBinding(this.firstSimplePanel);
    this.secondSimplePanel = secondSimplePanel;
    setContainedBinding(this.secondSimplePanel);
    this.statusImage = statusImage;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.primaryTag = primaryTag;
    this.secondaryTag = secondaryTag;
    this.separatorView = separatorView;
    this.textSwitcher = textSwitcher;
    this.cityNameText = cityNameText;
    this.timeText = timeText;
    this.tempText = tempText;
    this.descText = descText;
    this.rangeText = rangeText;
    this.aqiTag = aqiTag;
    this.lowTempText = lowTempText;
    this.highTempText = highTempText;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.weatherContainer = weatherContainer;
    this.weatherView = weatherView;
    this.hourlyForecastView = hourlyForecastView;
  }

  /**
   * The subclass decides whether setting the view model marks anything dirty or requests a rebind.
   */
  public abstract void setViewModel(@Nullable CityWeatherVM viewModel);

  @Nullable
  public CityWeatherVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MainCityWeatherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a fragment, pass the container as root with attachToRoot false, so layout params come from
   * the container while the view itself is attached elsewhere.
   */
  @NonNull
  public static MainCityWeatherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overloads that take an explicit component; the other overloads route through them with the
   * default one.
   */
  @Deprecated
  @NonNull
  public static MainCityWeatherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainCityWeatherFragmentBinding>inflateInternal(inflater, R.layout.main_city_weather_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainCityWeatherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<MainCityWeatherFragmentBinding>inflateInternal(inflater, R.layout.main_city_weather_fragment, null, false, component);
  }

  /**
   * The view must be the root of a main_city_weather_fragment layout, since the result is cast to
   * this type.
   */
  public static MainCityWeatherFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCityWeatherFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainCityWeatherFragmentBinding)bind(component, view, R.layout.main_city_weather_fragment);
  }
}
