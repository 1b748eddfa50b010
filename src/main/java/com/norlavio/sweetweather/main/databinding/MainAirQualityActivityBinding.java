/*
 * Gives typed access to the air quality layout's views, together with a bindable AirQualityVM. The
 * views are a CircleProgress, a recycler view, a title bar, a card, a FrameLayout, a background
 * image and three text views. All inflate and bind overloads route to ViewDataBinding's
 * inflateInternal or bind with main_air_quality_activity. They fall back to the default binding
 * component when none is given. The concrete subclass decides how a new model triggers a rebind;
 * this class only stores and returns it.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.viewmodel.AirQualityVM;
import com.norlavio.sweetweather.main.widget.CircleProgress;
import com.brimeto.base.ui.widget.CommonTitleBar;
import com.brimeto.base.ui.widget.CustomRecycleView;

public abstract class MainAirQualityActivityBinding extends ViewDataBinding {
  @NonNull
  public final CircleProgress cp;

  @NonNull
  public final CustomRecycleView dailyRecyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final CardView dailyCard;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView tvAirLevelStatus;

  @NonNull
  public final TextView tvAirLevelTip;

  @NonNull
  public final TextView tvAirQuality;

  @Bindable
  protected AirQualityVM viewModel;

  /**
   * _localFieldCount sets how many observable fields the subclass may register; the views are
   * stored once and never reassigned.
   */
  protected MainAirQualityActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleProgress cp, CustomRecycleView dailyRecyclerView,
      CommonTitleBar titleBar, CardView dailyCard, FrameLayout flAdContainer,
      ImageView backgroundImage, TextView tvAirLevelStatus, TextView tvAirLevelTip,
      TextView tvAirQuality) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cp = cp;
    this.dailyRecyclerView = dailyRecyclerView;
    this.titleBar = titleBar;
    this.dailyCard = dailyCard;
    this.flAdContainer = flAdContainer;
    this.backgroundImage = backgroundImage;
    this.tvAirLevelStatus = tvAirLevelStatus;
    this.tvAirLevelTip = tvAirLevelTip;
    this.tvAirQuality = tvAirQuality;
  }

  @NonNull
  public static MainAirQualityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainAirQualityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainAirQualityActivityBinding>inflateInternal(inflater, R.layout.main_air_quality_activity, null, false, component);
  }

  @NonNull
  public static MainAirQualityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root gives the view its layout parameters, and attachToRoot also adds the view to
    // that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainAirQualityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainAirQualityActivityBinding>inflateInternal(inflater, R.layout.main_air_quality_activity, root, attachToRoot, component);
  }

  public static MainAirQualityActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainAirQualityActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from main_air_quality_activity.
    return (MainAirQualityActivityBinding)bind(component, view, R.layout.main_air_quality_activity);
  }

  @Nullable
  public AirQualityVM getViewModel() {
    return viewModel;
  }

  /**
   * Until this is called, getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable AirQualityVM viewModel);
}
