/*
 * Declares typed handles to the title bar, the swipeable city list and the search view of the
 * main_city_manager_activity layout, plus a bindable CityManagerVM slot. Every inflate overload
 * ends in inflateInternal with that layout id, and both bind overloads end in the base bind with
 * the same id, so the returned object is resolved from that layout. The overloads that take no
 * component pass DataBindingUtil's default one.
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
import com.norlavio.sweetweather.main.viewmodel.CityManagerVM;
import com.coorchice.library.SuperTextView;
import com.brimeto.base.ui.widget.CommonTitleBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class MainCityManagerActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final SwipeRecyclerView rvCityList;

  @NonNull
  public final SuperTextView searchView;

  /**
   * Holds whatever setViewModel last stored. It may be null, and getViewModel returns it as is.
   */
  @Bindable
  protected CityManagerVM viewModel;

  /**
   * The handles are final and set only here. _localFieldCount is the number of observable fields
   * the concrete subclass tracks.
   */
  protected MainCityManagerActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar titleBar, SwipeRecyclerView rvCityList,
      SuperTextView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.rvCityList = rvCityList;
    this.searchView = searchView;
  }

  public abstract void setViewModel(@Nullable CityManagerVM viewModel);

  @Nullable
  public CityManagerVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static MainCityManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainCityManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainCityManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainCityManagerActivityBinding>inflateInternal(inflater, R.layout.main_city_manager_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MainCityManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainCityManagerActivityBinding>inflateInternal(inflater, R.layout.main_city_manager_activity, null, false, component);
  }

  /**
   * The view must be the root of a main_city_manager_activity layout, since the result is cast to
   * this type.
   */
  public static MainCityManagerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainCityManagerActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MainCityManagerActivityBinding)bind(component, view, R.layout.main_city_manager_activity);
  }
}
