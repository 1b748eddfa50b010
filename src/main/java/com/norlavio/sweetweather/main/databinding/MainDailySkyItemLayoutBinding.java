/*
 * Abstract binding for one row of the daily sky list. It holds the week, date, icon, sky text and
 * temperature-range views of R.layout.main_daily_sky_item_layout, plus the DailySkyItemVM bound to
 * them. inflate and bind both use the default DataBindingComponent unless one is given. setItemVM
 * hands the view model to MainDailySkyItemLayoutBindingImpl, which also wires the row's click.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM;

/**
 * One day row of the 15-day list: week, date, sky icon and text, temperature range. A tap on the
 * row runs itemVM.onItemClick.
 */
public abstract class MainDailySkyItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView ivSky;

  @NonNull
  public final TextView tvSkyDesc;

  @NonNull
  public final TextView tvRange;

  @Bindable
  protected DailySkyItemVM itemVM;

  protected MainDailySkyItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvWeek, TextView tvDate, ImageView ivSky, TextView tvSkyDesc,
      TextView tvRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWeek = tvWeek;
    this.tvDate = tvDate;
    this.ivSky = ivSky;
    this.tvSkyDesc = tvSkyDesc;
    this.tvRange = tvRange;
  }

  @NonNull
  public static MainDailySkyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers without custom binding adapters need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainDailySkyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the row stays detached for
    // the list adapter to add.
    return ViewDataBinding.<MainDailySkyItemLayoutBinding>inflateInternal(inflater, R.layout.main_daily_sky_item_layout, root, attachToRoot, component);
  }

  public static MainDailySkyItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainDailySkyItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of main_daily_sky_item_layout, since the lookup is
    // keyed by that layout id.
    return (MainDailySkyItemLayoutBinding)bind(component, view, R.layout.main_daily_sky_item_layout);
  }

  @Nullable
  public DailySkyItemVM getItemVM() {
    return itemVM;
  }

  /**
   * Implementations store the view model and schedule a rebind that reloads all five views and the
   * row's click command.
   */
  public abstract void setItemVM(@Nullable DailySkyItemVM itemVM);
}
