/*
 * Binds the 15-day screen's layout to a Daily15VM, handing the view model's day list, its
 * ItemBinding and its adapter to the RecyclerView. Changes are tracked as bit flags in
 * mDirtyFlags: setViewModel, invalidateAll and list notifications set bits and request a rebind,
 * and executeBindings takes the flags under the lock, reads the view model and rebinds the list.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norlavio.sweetweather.main.BR;
import com.norlavio.sweetweather.main.R;

public class MainDaily15ActivityBindingImpl extends MainDaily15ActivityBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot 0 is the root and slot 1 the bound day list; the views with ids take slots 2–10.
    sViewsWithIds.put(R.id.ctb_title, 2);
    sViewsWithIds.put(R.id.second_image, 3);
    sViewsWithIds.put(R.id.tv_sky, 4);
    sViewsWithIds.put(R.id.tv_temperature_zone, 5);
    sViewsWithIds.put(R.id.tv_dressing, 6);
    sViewsWithIds.put(R.id.tv_uv, 7);
    sViewsWithIds.put(R.id.tv_wind, 8);
    sViewsWithIds.put(R.id.tv_sunrise, 9);
    sViewsWithIds.put(R.id.fl_ad_container, 10);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public MainDaily15ActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the number of binding slots: the root, the day list and nine views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private MainDaily15ActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field: local field 0 is obDailyItemVM.
    super(bindingComponent, root, 1
        , (com.brimeto.base.ui.widget.CommonTitleBar) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.FrameLayout) bindings[10]
        );
    this.recycleView.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone is enough, because executeBindings tests dirtyFlags & 0x7, so the first pass
      // binds even before a view model is set.
      mDirtyFlags = 0x4L;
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
    // Only the viewModel id is accepted; any other id, such as itemVM, returns false so the caller
    // knows this layout has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((com.norlavio.sweetweather.main.viewmodel.Daily15VM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.norlavio.sweetweather.main.viewmodel.Daily15VM viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Flag 0x2 marks the view model as replaced; requestRebind then schedules executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelObDailyItemVM((androidx.databinding.ObservableArrayList<com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelObDailyItemVM(
      androidx.databinding.ObservableArrayList<com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM> ViewModelObDailyItemVM,
      int fieldId) {
    switch (fieldId) {
        // A list change arrives as BR._all; it sets flag 0x1 and returns true to ask for a rebind,
        // while other field ids return false.
        case BR._all: {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copies and clears the flags under the lock, so a change made during binding sets fresh
      // flags and triggers another pass instead of being lost.
      mDirtyFlags = 0;
    }
        com.norlavio.sweetweather.main.viewmodel.Daily15VM viewModel = this.viewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM> viewModelObDailyBinding = null;
        androidx.databinding.ObservableArrayList<com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM> viewModelObDailyItemVM = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM> viewModelDailyAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obDailyBinding
                    viewModelObDailyBinding = viewModel.getObDailyBinding();
                    // read viewModel.obDailyItemVM
                    viewModelObDailyItemVM = viewModel.getObDailyItemVM();
                    // read viewModel.getDailyAdapter()
                    viewModelDailyAdapter = viewModel.getDailyAdapter();
                }
                // Re-registers local field 0 on the list just read, so replacing the view model's
                // list moves the change listener to the new one; a null view model drops it.
                updateRegistration(0, viewModelObDailyItemVM);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: setViewModel sets 0x2 and 2 & 7 = 2, a list change sets 0x1 and 1 & 7 = 1;
            // both are non-zero, so either change resets the adapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recycleView, viewModelObDailyBinding, viewModelObDailyItemVM, viewModelDailyAdapter, null, null, null);
        }
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): viewModel.obDailyItemVM
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
