/*
 * Declares the viewModel variable and the flAdContainer view for the content ad layout, along with
 * the static ways to get a binding for it. The inflate overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads, which call inflateInternal with
 * R.layout.wellness_content_ad_layout. bind casts the binding found for a view already inflated
 * from that layout. The subclass supplies flAdContainer through the constructor.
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
import com.norlavio.sweetweather.wellness.viewmodel.ArticleContentItemVM;

/**
 * Base type for wellness_content_ad_layout bindings; flAdContainer hosts the loaded ad view.
 */
public abstract class WellnessContentAdLayoutBinding extends ViewDataBinding {
  /**
   * Final and public, so callers reach the container directly instead of searching the view tree
   * by id.
   */
  @NonNull
  public final FrameLayout flAdContainer;

  @Bindable
  protected ArticleContentItemVM viewModel;

  protected WellnessContentAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here from the view the subclass found for fl_ad_container.
    this.flAdContainer = flAdContainer;
  }

  public abstract void setViewModel(@Nullable ArticleContentItemVM viewModel);

  @Nullable
  public ArticleContentItemVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static WellnessContentAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessContentAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout to root; false uses root only for layout params.
    return ViewDataBinding.<WellnessContentAdLayoutBinding>inflateInternal(inflater, R.layout.wellness_content_ad_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WellnessContentAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessContentAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root layout params are not resolved against a container.
    return ViewDataBinding.<WellnessContentAdLayoutBinding>inflateInternal(inflater, R.layout.wellness_content_ad_layout, null, false, component);
  }

  public static WellnessContentAdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WellnessContentAdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from wellness_content_ad_layout; the result is cast to this type.
    return (WellnessContentAdLayoutBinding)bind(component, view, R.layout.wellness_content_ad_layout);
  }
}
