/*
 * Declares the binding type for main_daily_15_activity. It holds the title bar, the day-detail
 * image and text views, the day list and an ad container as final fields, keeps a @Bindable
 * Daily15VM, and provides inflate and bind entry points. The overloads without a component pass
 * the default binding component to the deprecated overloads, which inflate or bind using this
 * layout id. setViewModel is left to the concrete subclass.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.viewmodel.Daily15VM;
import com.brimeto.base.ui.widget.CommonTitleBar;

/**
 * Binding for main_daily_15_activity, the 15-day tab: the selected day's card above the list of
 * days. Only recycleView is driven by the view model; the card views are filled by
 * Daily15Fragment.
 */
public abstract class MainDaily15ActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView tvSky;

  @NonNull
  public final TextView tvTemperatureZone;

  @NonNull
  public final TextView tvDressing;

  @NonNull
  public final TextView tvUv;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvSunrise;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final FrameLayout flAdContainer;

  /**
   * Supplies the item binding, the day rows and the adapter for recycleView.
   */
  @Bindable
  protected Daily15VM viewModel;

  /**
   * Each view argument arrives already cast by the subclass from its binding array. The fields are
   * final, so the view references never change after construction.
   */
  protected MainDaily15ActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar titleBar, ImageView secondImage, TextView tvSky,
      TextView tvTemperatureZone, TextView tvDressing, TextView tvUv, TextView tvWind,
      TextView tvSunrise, RecyclerView recycleView, FrameLayout flAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.secondImage = secondImage;
    this.tvSky = tvSky;
    this.tvTemperatureZone = tvTemperatureZone;
    this.tvDressing = tvDressing;
    this.tvUv = tvUv;
    this.tvWind = tvWind;
    this.tvSunrise = tvSunrise;
    this.recycleView = recycleView;
    this.flAdContainer = flAdContainer;
  }

  @NonNull
  public static MainDaily15ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainDaily15ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainDaily15ActivityBinding>inflateInternal(inflater, R.layout.main_daily_15_activity, null, false, component);
  }

  @NonNull
  public static MainDaily15ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainDaily15ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainDaily15ActivityBinding>inflateInternal(inflater, R.layout.main_daily_15_activity, root, attachToRoot, component);
  }

  public static MainDaily15ActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainDaily15ActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from main_daily_15_activity, because bind resolves the
    // binding from that layout id.
    return (MainDaily15ActivityBinding)bind(component, view, R.layout.main_daily_15_activity);
  }

  @Nullable
  public Daily15VM getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return viewModel;
  }

  /**
   * Implemented by the concrete binding for this layout, which stores the model and decides when
   * the list is rebound.
   */
  public abstract void setViewModel(@Nullable Daily15VM viewModel);
}
