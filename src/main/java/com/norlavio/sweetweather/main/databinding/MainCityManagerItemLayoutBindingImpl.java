/*
 * Concrete binding for one city manager row: it gathers the row's id-bearing views into slots and
 * hands them to the parent in the parent's parameter order. No view reads the view model, so no
 * observable field is watched. setViewModel only stores the reference, and executeBindings clears
 * the dirty bits without touching any view.
 */
package com.norlavio.sweetweather.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.BR;
import com.norlavio.sweetweather.main.R;
import com.norlavio.sweetweather.main.viewmodel.item.CityManagerItemVM;

public class MainCityManagerItemLayoutBindingImpl extends MainCityManagerItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root and slots 1 to 7 come from these ids, so mapBindings is asked for 8
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_city_container, 1);
    sViewsWithIds.put(R.id.iv_location, 2);
    sViewsWithIds.put(R.id.tv_city_name, 3);
    sViewsWithIds.put(R.id.tv_city_zone, 4);
    sViewsWithIds.put(R.id.stv_tip_tag, 5);
    sViewsWithIds.put(R.id.iv_weather_status, 6);
    sViewsWithIds.put(R.id.tv_city_temp, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public MainCityManagerItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MainCityManagerItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views are passed by slot index, not by id order. For example, slot 6 (iv_weather_status)
    // becomes weatherStatusIcon and slot 5 becomes stvTipTag.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (com.coorchice.library.SuperTextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
    );
    // The root is kept apart from the container in slot 1. Its tag is cleared, and setRootTag then
    // links the root to this binding.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 0x2, so hasPendingBindings reports true until the first
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.norlavio.sweetweather.main.viewmodel.item.CityManagerItemVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CityManagerItemVM ViewModel) {
    // Sets no dirty bit and requests no rebind: nothing in this row reads the view model, so a new
    // one changes no view.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set by this initializer, which runs before the constructor body;
   * invalidateAll then replaces the value with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
