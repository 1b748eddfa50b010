/*
 * Holds typed views of the main_city_add_activity layout, with a bindable AddCityVM. The views are
 * the root LinearLayout, two CustomRecycleView lists, an AppCompatEditText, two text views and a
 * ViewSwitcher. The static inflate and bind overloads end in ViewDataBinding's inflateInternal or
 * bind with that layout id. They supply the default binding component when the caller passes none.
 * Storing a new model is left to an abstract setter, and getViewModel returns whatever was stored,
 * or null before the first set.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.viewmodel.AddCityVM;
import com.brimeto.base.ui.widget.CustomRecycleView;

public abstract class MainCityAddActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CustomRecycleView cityRecyclerView;

  @NonNull
  public final CustomRecycleView searchRecyclerView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ViewSwitcher vsSwitch;

  @Bindable
  protected AddCityVM viewModel;

  /**
   * Each view is assigned once; _localFieldCount tells the base class how many observable fields
   * the concrete subclass will register.
   */
  protected MainCityAddActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, CustomRecycleView cityRecyclerView,
      CustomRecycleView searchRecyclerView, AppCompatEditText etSearch, TextView titleText,
      TextView hintText, ViewSwitcher vsSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cityRecyclerView = cityRecyclerView;
    this.searchRecyclerView = searchRecyclerView;
    this.etSearch = etSearch;
    this.titleText = titleText;
    this.hintText = hintText;
    this.vsSwitch = vsSwitch;
  }

  @NonNull
  public static MainCityAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, via the overload that takes a binding
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCityAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainCityAddActivityBinding>inflateInternal(inflater, R.layout.main_city_add_activity, null, false, component);
  }

  @NonNull
  public static MainCityAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies layout parameters, and attachToRoot decides whether the view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCityAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainCityAddActivityBinding>inflateInternal(inflater, R.layout.main_city_add_activity, root, attachToRoot, component);
  }

  public static MainCityAddActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCityAddActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from main_city_add_activity.
    return (MainCityAddActivityBinding)bind(component, view, R.layout.main_city_add_activity);
  }

  @Nullable
  public AddCityVM getViewModel() {
    return viewModel;
  }

  /**
   * Implemented by the concrete subclass, which decides whether setting a model schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable AddCityVM viewModel);
}
