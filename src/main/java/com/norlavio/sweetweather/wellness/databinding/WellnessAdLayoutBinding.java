/*
 * Declares the binding type for the ad layout. It holds the root CardView and the FrameLayout ad
 * container, keeps an ArticleListItemVM as the bindable viewModel, and offers static factories.
 * The inflate overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which call inflateInternal with R.layout.wellness_ad_layout. bind follows
 * the same route, and the data binder mapper picks the concrete class for the view.
 */
package com.norlavio.sweetweather.wellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.wellness.R;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleListItemVM;

public abstract class WellnessAdLayoutBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view slots that the subclass maps; it cannot be
   * reassigned.
   */
  @NonNull
  public final CardView cvAd;

  @NonNull
  public final FrameLayout flAdContainer;

  @Bindable
  protected ArticleListItemVM viewModel;

  protected WellnessAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvAd, FrameLayout flAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvAd = cvAd;
    this.flAdContainer = flAdContainer;
  }

  /**
   * The subclass decides whether setting the model marks any bindings as pending.
   */
  public abstract void setViewModel(@Nullable ArticleListItemVM viewModel);

  @Nullable
  public ArticleListItemVM getViewModel() {
    return viewModel;
  }

  @NonNull
  public static WellnessAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return ViewDataBinding.<WellnessAdLayoutBinding>inflateInternal(inflater, R.layout.wellness_ad_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WellnessAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WellnessAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the view anywhere.
    return ViewDataBinding.<WellnessAdLayoutBinding>inflateInternal(inflater, R.layout.wellness_ad_layout, null, false, component);
  }

  public static WellnessAdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WellnessAdLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // A view whose tag does not belong to this layout fails the mapper's tag check with
    // IllegalArgumentException before the cast is reached.
    return (WellnessAdLayoutBinding)bind(component, view, R.layout.wellness_ad_layout);
  }
}
