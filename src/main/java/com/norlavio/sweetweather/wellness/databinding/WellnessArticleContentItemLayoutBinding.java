/*
 * Declares the viewModel variable for the article content body layout, along with the static ways
 * to get a binding for it. The inflate overloads that take no component pass DataBindingUtil's
 * default component to the deprecated overloads, which call inflateInternal with
 * R.layout.wellness_article_content_item_layout. bind does the same for a view already inflated
 * from that layout and casts the result. Subclasses hold the view fields and decide what
 * setViewModel does.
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
 * Base type for wellness_article_content_item_layout bindings; the row shows the article body.
 */
public abstract class WellnessArticleContentItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected ArticleContentItemVM viewModel;

  protected WellnessArticleContentItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ArticleContentItemVM viewModel);

  @Nullable
  public ArticleContentItemVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static WellnessArticleContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessArticleContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<WellnessArticleContentItemLayoutBinding>inflateInternal(inflater, R.layout.wellness_article_content_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WellnessArticleContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessArticleContentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout root's params are not resolved against any container.
    return ViewDataBinding.<WellnessArticleContentItemLayoutBinding>inflateInternal(inflater, R.layout.wellness_article_content_item_layout, null, false, component);
  }

  public static WellnessArticleContentItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WellnessArticleContentItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from wellness_article_content_item_layout; the binding found for it is
    // cast to this type.
    return (WellnessArticleContentItemLayoutBinding)bind(component, view, R.layout.wellness_article_content_item_layout);
  }
}
