/*
 * Declares the binding type for the article-content screen. It exposes the CommonTitleBar, keeps
 * an ArticleContentVM as the bindable viewModel, and offers static factories. The inflate and bind
 * overloads without a component supply DataBindingUtil's default component and pass it to the
 * deprecated overloads. Those inflate R.layout.wellness_article_content_activity through
 * inflateInternal, or bind an existing view through the data binder mapper.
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
import com.norlavio.sweetweather.wellness.viewmodel.ArticleContentVM;
import com.brimeto.base.ui.widget.CommonTitleBar;

public abstract class WellnessArticleContentActivityBinding extends ViewDataBinding {
  /**
   * The title bar is the only public view; the subclass keeps the root and the recycler view
   * private.
   */
  @NonNull
  public final CommonTitleBar ctbTitle;

  @Bindable
  protected ArticleContentVM viewModel;

  protected WellnessArticleContentActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar ctbTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctbTitle = ctbTitle;
  }

  /**
   * The subclass sets a dirty bit, notifies observers and requests a rebind when this is called.
   */
  public abstract void setViewModel(@Nullable ArticleContentVM viewModel);

  @Nullable
  public ArticleContentVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static WellnessArticleContentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessArticleContentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<WellnessArticleContentActivityBinding>inflateInternal(inflater, R.layout.wellness_article_content_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WellnessArticleContentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessArticleContentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view anywhere.
    return ViewDataBinding.<WellnessArticleContentActivityBinding>inflateInternal(inflater, R.layout.wellness_article_content_activity, null, false, component);
  }

  public static WellnessArticleContentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WellnessArticleContentActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // A view tagged for a different layout fails the mapper's tag check with
    // IllegalArgumentException.
    return (WellnessArticleContentActivityBinding)bind(component, view, R.layout.wellness_article_content_activity);
  }
}
