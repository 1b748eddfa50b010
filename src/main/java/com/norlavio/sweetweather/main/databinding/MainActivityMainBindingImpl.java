/*
 * Maps the root and the two views with ids into a three-slot array and passes them to the parent.
 * Its dirty flags only record that a rebind is pending. executeBindings clears them and writes
 * nothing to any view, and setViewModel stores the model without requesting a rebind.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norlavio.sweetweather.main.BR;
import com.norlavio.sweetweather.main.R;

public class MainActivityMainBindingImpl extends MainActivityMainBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot 0 is the root; viewPager takes slot 1 and pager_bottom_tab takes slot 2, matching the
    // casts in the private constructor.
    sViewsWithIds.put(R.id.viewPager, 1);
    sViewsWithIds.put(R.id.pager_bottom_tab, 2);
  }

  private long mDirtyFlags = -1L;

  public MainActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 equals the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MainActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[2]
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only flag this class sets, so after invalidation hasPendingBindings reports
      // true until executeBindings runs.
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
      setViewModel((com.norlavio.sweetweather.main.viewmodel.MainVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.norlavio.sweetweather.main.viewmodel.MainVM viewModel) {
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
