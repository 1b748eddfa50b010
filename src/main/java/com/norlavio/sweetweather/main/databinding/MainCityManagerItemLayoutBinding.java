/*
 * Holds typed handles to the views of one row in the city manager list, plus a bindable
 * CityManagerItemVM. The row's views are its container, its location and weather icons, a tag, and
 * the name, zone and temperature texts. The static inflate and bind overloads all resolve to the
 * main_city_manager_item_layout resource. Those without a component fall back to DataBindingUtil's
 * default component.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.viewmodel.item.CityManagerItemVM;
import com.coorchice.library.SuperTextView;

public abstract class MainCityManagerItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView weatherStatusIcon;

  @NonNull
  public final SuperTextView stvTipTag;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCityZone;

  @NonNull
  public final TextView tvCityTemp;

  /**
   * May be null, and changes only through setViewModel in the concrete subclass.
   */
  @Bindable
  protected CityManagerItemVM viewModel;

  /**
   * Field names follow the parameters, and the subclass decides which slot of its array goes to
   * each parameter.
   */
  protected MainCityManagerItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout containerLayout, ImageView ivLocation,
      ImageView weatherStatusIcon, SuperTextView stvTipTag, TextView tvCityName, TextView tvCityZone,
      TextView tvCityTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.ivLocation = ivLocation;
    this.weatherStatusIcon = weatherStatusIcon;
    this.stvTipTag = stvTipTag;
    this.tvCityName = tvCityName;
    this.tvCityZone = tvCityZone;
    this.tvCityTemp = tvCityTemp;
  }

  public abstract void setViewModel(@Nullable CityManagerItemVM viewModel);

  @Nullable
  public CityManagerItemVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MainCityManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a list row, passing the parent as root with attachToRoot false gives the row the parent's
   * layout params without adding it to the parent.
   */
  @NonNull
  public static MainCityManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCityManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainCityManagerItemLayoutBinding>inflateInternal(inflater, R.layout.main_city_manager_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainCityManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row's root gets no layout params from a container.
    return ViewDataBinding.<MainCityManagerItemLayoutBinding>inflateInternal(inflater, R.layout.main_city_manager_item_layout, null, false, component);
  }

  /**
   * Attaches to an already inflated row, which must be the root of a main_city_manager_item_layout
   * view.
   */
  public static MainCityManagerItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCityManagerItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainCityManagerItemLayoutBinding)bind(component, view, R.layout.main_city_manager_item_layout);
  }
}
