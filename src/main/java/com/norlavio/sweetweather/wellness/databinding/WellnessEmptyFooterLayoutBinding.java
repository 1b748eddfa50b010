/*
 * Declares the viewModel variable for the empty footer layout, along with the static ways to get a
 * binding for it. The inflate overloads that take no component pass DataBindingUtil's default
 * component to the deprecated overloads, which call inflateInternal with
 * R.layout.wellness_empty_footer_layout. bind casts the binding found for a view already inflated
 * from that layout.
 */
package com.norlavio.sweetweather.wellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.wellness.R;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleListItemVM;

/**
 * Base type for wellness_empty_footer_layout bindings; the footer shows no data.
 */
public abstract class WellnessEmptyFooterLayoutBinding extends ViewDataBinding {
  @Bindable
  protected ArticleListItemVM viewModel;

  protected WellnessEmptyFooterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ArticleListItemVM viewModel);

  @Nullable
  public ArticleListItemVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static WellnessEmptyFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessEmptyFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the footer to root; false uses root only for layout params.
    return ViewDataBinding.<WellnessEmptyFooterLayoutBinding>inflateInternal(inflater, R.layout.wellness_empty_footer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WellnessEmptyFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessEmptyFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against a container.
    return ViewDataBinding.<WellnessEmptyFooterLayoutBinding>inflateInternal(inflater, R.layout.wellness_empty_footer_layout, null, false, component);
  }

  public static WellnessEmptyFooterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WellnessEmptyFooterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from wellness_empty_footer_layout; the result is cast to this type.
    return (WellnessEmptyFooterLayoutBinding)bind(component, view, R.layout.wellness_empty_footer_layout);
  }
}
