/*
 * Declares the viewModel variable and the wellnessHomeTopLayout view for the home fragment layout,
 * along with the static ways to get a binding for it. The inflate overloads that take no component
 * pass DataBindingUtil's default component to the deprecated overloads, which call inflateInternal
 * with R.layout.wellness_home_fragment. bind casts the binding found for a view already inflated
 * from that layout. A subclass passes the top FrameLayout in through the constructor and decides
 * what setViewModel does.
 */
package com.norlavio.sweetweather.wellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.wellness.R;
import com.norlavio.sweetweather.wellness.viewmodel.WellnessHomeVM;

/**
 * Base type for wellness_home_fragment bindings; the top bar is the only view exposed as a field.
 */
public abstract class WellnessHomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout wellnessHomeTopLayout;

  @Bindable
  protected WellnessHomeVM viewModel;

  protected WellnessHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout wellnessHomeTopLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wellnessHomeTopLayout = wellnessHomeTopLayout;
  }

  public abstract void setViewModel(@Nullable WellnessHomeVM viewModel);

  @Nullable
  public WellnessHomeVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static WellnessHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the fragment's view to root; false uses root only for layout params.
    return ViewDataBinding.<WellnessHomeFragmentBinding>inflateInternal(inflater, R.layout.wellness_home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WellnessHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root layout params are not resolved against a container.
    return ViewDataBinding.<WellnessHomeFragmentBinding>inflateInternal(inflater, R.layout.wellness_home_fragment, null, false, component);
  }

  public static WellnessHomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WellnessHomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from wellness_home_fragment; the result is cast to this type.
    return (WellnessHomeFragmentBinding)bind(component, view, R.layout.wellness_home_fragment);
  }
}
