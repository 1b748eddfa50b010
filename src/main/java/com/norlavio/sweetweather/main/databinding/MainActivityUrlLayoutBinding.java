/*
 * Exposes typed views of the main_activity_url_layout screen, plus a bindable
 * UrlEnvironmentViewModel. The views are a button, a radio group with three radio buttons, and a
 * text view. Every static inflate or bind overload ends in ViewDataBinding's inflateInternal or
 * bind with this layout id, using the default binding component when none is passed. The model
 * setter is abstract, so the concrete class can flag the change and schedule a rebind;
 * getViewModel only returns the stored field.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.viewmodel.UrlEnvironmentViewModel;

public abstract class MainActivityUrlLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button catApkButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton preRadio;

  @NonNull
  public final RadioButton productRadio;

  @NonNull
  public final RadioButton testRadio;

  @NonNull
  public final TextView envTypeText;

  @Bindable
  protected UrlEnvironmentViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass registers
   * listeners for; each view is assigned once here.
   */
  protected MainActivityUrlLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button catApkButton, RadioGroup radioGroup, RadioButton preRadio,
      RadioButton productRadio, RadioButton testRadio, TextView envTypeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catApkButton = catApkButton;
    this.radioGroup = radioGroup;
    this.preRadio = preRadio;
    this.productRadio = productRadio;
    this.testRadio = testRadio;
    this.envTypeText = envTypeText;
  }

  @NonNull
  public static MainActivityUrlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityUrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with false inflates a detached view that takes no layout parameters from
    // a parent.
    return ViewDataBinding.<MainActivityUrlLayoutBinding>inflateInternal(inflater, R.layout.main_activity_url_layout, null, false, component);
  }

  @NonNull
  public static MainActivityUrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainActivityUrlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the view its layout parameters, and attachToRoot also adds the view to
    // that root.
    return ViewDataBinding.<MainActivityUrlLayoutBinding>inflateInternal(inflater, R.layout.main_activity_url_layout, root, attachToRoot, component);
  }

  public static MainActivityUrlLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainActivityUrlLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from main_activity_url_layout.
    return (MainActivityUrlLayoutBinding)bind(component, view, R.layout.main_activity_url_layout);
  }

  @Nullable
  public UrlEnvironmentViewModel getViewModel() {
    return viewModel;
  }

  /**
   * getViewModel returns null until this is called; the concrete setter also marks the binding
   * dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable UrlEnvironmentViewModel viewModel);
}
