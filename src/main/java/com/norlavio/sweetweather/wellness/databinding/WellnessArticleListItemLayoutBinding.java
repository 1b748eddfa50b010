/*
 * Declares the viewModel variable for the article list row layout, along with the static ways to
 * get a binding for it. The inflate overloads that take no component pass DataBindingUtil's
 * default component to the deprecated overloads, which call inflateInternal with
 * R.layout.wellness_article_list_item_layout. bind does the same for a view already inflated from
 * that layout and casts the result. Subclasses hold the view fields and decide what setViewModel
 * does.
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
 * Base type for wellness_article_list_item_layout bindings; the row binds its views from the item.
 */
public abstract class WellnessArticleListItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected ArticleListItemVM viewModel;

  protected WellnessArticleListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ArticleListItemVM viewModel);

  @Nullable
  public ArticleListItemVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static WellnessArticleListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessArticleListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; false uses root only for layout params.
    return ViewDataBinding.<WellnessArticleListItemLayoutBinding>inflateInternal(inflater, R.layout.wellness_article_list_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WellnessArticleListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessArticleListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row's root layout params are not resolved against a container.
    return ViewDataBinding.<WellnessArticleListItemLayoutBinding>inflateInternal(inflater, R.layout.wellness_article_list_item_layout, null, false, component);
  }

  public static WellnessArticleListItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WellnessArticleListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from wellness_article_list_item_layout; the binding found for it is cast
    // to this type.
    return (WellnessArticleListItemLayoutBinding)bind(component, view, R.layout.wellness_article_list_item_layout);
  }
}
