/*
 * Holds typed references to the root layout, view pager and bottom tab navigation of the
 * main_activity_main layout, plus a bindable MainVM. Every static inflate and bind overload ends
 * in ViewDataBinding's inflateInternal or bind with that layout id. When the caller gives no
 * binding component, the default one is filled in. Storing the view model is left to a concrete
 * subclass, while the getter here just returns the stored field.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.viewmodel.MainVM;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class MainActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final PageNavigationView pagerBottomTab;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected MainVM viewModel;

  protected MainActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, PageNavigationView pagerBottomTab, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.pagerBottomTab = pagerBottomTab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, R.layout.main_activity_main, null, false, component);
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, root supplies layout parameters, and attachToRoot decides whether the new
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainActivityMainBinding>inflateInternal(inflater, R.layout.main_activity_main, root, attachToRoot, component);
  }

  public static MainActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from main_activity_main.
    return (MainActivityMainBinding)bind(component, view, R.layout.main_activity_main);
  }

  @Nullable
  public MainVM getViewModel() {
    return viewModel;
  }

  /**
   * Subclasses store the model here; the getter above returns whatever was last stored, or null
   * before any call.
   */
  public abstract void setViewModel(@Nullable MainVM viewModel);
}
