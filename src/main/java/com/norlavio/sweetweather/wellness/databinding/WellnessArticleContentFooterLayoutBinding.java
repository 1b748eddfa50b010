/*
 * Declares the binding type for the article-content footer layout, which exposes no views by id.
 * It keeps an ArticleContentItemVM as the bindable viewModel and offers static factories. The
 * overloads without a component supply DataBindingUtil's default component and pass it to the
 * deprecated overloads. Those inflate R.layout.wellness_article_content_footer_layout through
 * inflateInternal, or bind an existing view through the data binder mapper, which builds
 * WellnessArticleContentFooterLayoutBindingImpl when the root's tag matches.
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

public abstract class WellnessArticleContentFooterLayoutBinding extends ViewDataBinding {
  @Bindable
  protected ArticleContentItemVM viewModel;

  /**
   * Only the base state is set here; unlike the other binding types, no view references are passed
   * in.
   */
  protected WellnessArticleContentFooterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass decides whether setting the model marks any bindings as pending.
   */
  public abstract void setViewModel(@Nullable ArticleContentItemVM viewModel);

  @Nullable
  public ArticleContentItemVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static WellnessArticleContentFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessArticleContentFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether root becomes the parent or only supplies layout params.
    return ViewDataBinding.<WellnessArticleContentFooterLayoutBinding>inflateInternal(inflater, R.layout.wellness_article_content_footer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WellnessArticleContentFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessArticleContentFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view anywhere.
    return ViewDataBinding.<WellnessArticleContentFooterLayoutBinding>inflateInternal(inflater, R.layout.wellness_article_content_footer_layout, null, false, component);
  }

  public static WellnessArticleContentFooterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WellnessArticleContentFooterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper throws IllegalArgumentException if the view's tag does not belong to this layout.
    return (WellnessArticleContentFooterLayoutBinding)bind(component, view, R.layout.wellness_article_content_footer_layout);
  }
}
