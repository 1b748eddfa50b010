/*
 * Binds the empty footer layout, whose only bound view is its root. setViewModel stores the model
 * without scheduling anything, onFieldChange never reports a change, and executeBindings only
 * clears mDirtyFlags. The constructor's invalidateAll schedules one pass that writes nothing.
 */
package com.norlavio.sweetweather.wellness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.wellness.BR;
import com.norlavio.sweetweather.wellness.R;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleListItemVM;

public class WellnessEmptyFooterLayoutBindingImpl extends WellnessEmptyFooterLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final View mboundView0;

  public WellnessEmptyFooterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills one slot, the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private WellnessEmptyFooterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, since the footer listens to nothing.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (View) bindings[0];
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
    if (BR.viewModel == variableId) {
      // BR.viewModel is accepted so that generic setVariable calls return true; other ids return
      // false.
      setViewModel((ArticleListItemVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ArticleListItemVM viewModel) {
    // Stored without a dirty bit or rebind, because no view reads from the model.
    this.viewModel = viewModel;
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
}
