/*
 * Abstract binding for one air-quality day row. It holds the four text views of
 * R.layout.main_daily_air_item_layout and the DailySkyItemVM that drives them. Callers get an
 * instance from inflate or bind, which use the default DataBindingComponent unless one is passed.
 * They then pass a view model to setItemVM, and MainDailyAirItemLayoutBindingImpl turns that into
 * text and colour.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM;

/**
 * One day row of the air-quality list: week, date, AQI value and the level text in its colour.
 */
public abstract class MainDailyAirItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final TextView tvLevel;

  @Bindable
  protected DailySkyItemVM itemVM;

  protected MainDailyAirItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvWeek, TextView tvDate, TextView tvAqi, TextView tvLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWeek = tvWeek;
    this.tvDate = tvDate;
    this.tvAqi = tvAqi;
    this.tvLevel = tvLevel;
  }

  @NonNull
  public static MainDailyAirItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers without custom binding adapters need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainDailyAirItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it. A list adapter adds the row itself.
    return ViewDataBinding.<MainDailyAirItemLayoutBinding>inflateInternal(inflater, R.layout.main_daily_air_item_layout, root, attachToRoot, component);
  }

  public static MainDailyAirItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainDailyAirItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of main_daily_air_item_layout, because the lookup
    // is keyed by that layout id.
    return (MainDailyAirItemLayoutBinding)bind(component, view, R.layout.main_daily_air_item_layout);
  }

  @Nullable
  public DailySkyItemVM getItemVM() {
    return itemVM;
  }

  /**
   * Implementations store the view model, mark it dirty and schedule a rebind. A null view model
   * leaves every text empty.
   */
  public abstract void setItemVM(@Nullable DailySkyItemVM itemVM);
}
