/*
 * Binds the content ad layout: a LinearLayout root and a FrameLayout found through sViewsWithIds
 * and handed to the base class as flAdContainer. No view takes a value from the model.
 * setViewModel only stores the reference, onFieldChange never reports a change, and
 * executeBindings only clears mDirtyFlags. The pass scheduled by invalidateAll in the constructor
 * therefore writes nothing and just leaves hasPendingBindings false.
 */
package com.norlavio.sweetweather.wellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.wellness.BR;
import com.norlavio.sweetweather.wellness.R;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleContentItemVM;

public class WellnessContentAdLayoutBindingImpl extends WellnessContentAdLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // fl_ad_container fills slot 1 of the bindings array; slot 0 is the root.
    sViewsWithIds.put(R.id.fl_ad_container, 1);
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final LinearLayout mboundView0;

  public WellnessContentAdLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 2 slots: the root at index 0 and the id-mapped FrameLayout at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private WellnessContentAdLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots are declared, since nothing in this layout is listened to.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Only the root loses its binding tag here; the FrameLayout is found by id, not by tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // executeBindings writes no views here; it only clears these flags.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.viewModel is still accepted, so a generic setVariable call returns true even though
    // nothing is bound from it.
    if (BR.viewModel == variableId) {
      setViewModel((ArticleContentItemVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ArticleContentItemVM viewModel) {
    // No dirty bit and no rebind, because executeBindings would read nothing from the model.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
