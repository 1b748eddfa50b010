/*
 * Base binding for the header row: it holds the bindable viewModel, leaves setViewModel to the
 * subclass, and offers static inflate and bind factories. Each factory uses the header layout id.
 * The overloads without a component pass DataBindingUtil's default component, and the deprecated
 * ones accept one directly.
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
import com.norlavio.sweetweather.wellness.viewmodel.ArticleContentItemVM;

/**
 * Base type for wellness_article_content_header_layout bindings; the row shows the article title.
 */
public abstract class WellnessArticleContentHeaderLayoutBinding extends ViewDataBinding {
  @Bindable
  protected ArticleContentItemVM viewModel;

  /**
   * The local field count says how many observables the subclass tracks.
   */
  protected WellnessArticleContentHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the value and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ArticleContentItemVM viewModel);

  @Nullable
  public ArticleContentItemVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static WellnessArticleContentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessArticleContentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WellnessArticleContentHeaderLayoutBinding>inflateInternal(inflater, R.layout.wellness_article_content_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WellnessArticleContentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessArticleContentHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WellnessArticleContentHeaderLayoutBinding>inflateInternal(inflater, R.layout.wellness_article_content_header_layout, null, false, component);
  }

  public static WellnessArticleContentHeaderLayoutBinding bind(@NonNull View view) {
    // For a view already inflated from the header layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WellnessArticleContentHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the generic bind is cast to this type.
    return (WellnessArticleContentHeaderLayoutBinding)bind(component, view, R.layout.wellness_article_content_header_layout);
  }
}
