/*
 * Concrete binding for the city manager screen: it collects the three id-bearing views into slots
 * and passes them to the parent constructor. No view reads the view model, so no observable field
 * is tracked. setViewModel only stores the reference, and executeBindings just clears the dirty
 * bits.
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
import com.norlavio.sweetweather.main.viewmodel.CityManagerVM;

public class MainCityManagerActivityBindingImpl extends MainCityManagerActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 3 come from these ids and slot 0 is the root, which gives the 4 slots requested
    // from mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ctb_title, 1);
    sViewsWithIds.put(R.id.stv_search, 2);
    sViewsWithIds.put(R.id.rv_city_list, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public MainCityManagerActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private MainCityManagerActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable fields are tracked. The list sits in slot 3 and the search view in slot 2,
    // so the argument order differs from slot order.
    super(bindingComponent, root, 0
        , (com.brimeto.base.ui.widget.CommonTitleBar) bindings[1]
        , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[3]
        , (com.coorchice.library.SuperTextView) bindings[2]
    );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has already set every bit. invalidateAll narrows this to 0x2, so
    // hasPendingBindings stays true until executeBindings runs.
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
      setViewModel((com.norlavio.sweetweather.main.viewmodel.CityManagerVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CityManagerVM ViewModel) {
    // Only stores the reference: it sets no dirty bit and requests no rebind, since
    // executeBindings reads nothing from it.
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
   * Declared after the methods, but Java runs this initializer right after the super call and
   * before the rest of the constructor body.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
