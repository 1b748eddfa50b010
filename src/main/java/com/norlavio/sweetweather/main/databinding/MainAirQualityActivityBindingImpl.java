/*
 * Binds the daily recycler view to three values read from an AirQualityVM: the item binding, the
 * observable list of DailySkyItemVM, and the adapter. A new model raises 0x2 and schedules a
 * rebind. executeBindings copies and clears the flags, reads all three values, registers a
 * listener on the list as local field 0, and passes them to
 * BindingRecyclerViewAdapters.setAdapter. A later notification on the list raises 0x1 through
 * onFieldChange. Since 0x1, 0x2 and the invalidate bit 0x4 all sit in the 0x7 mask, any pending
 * change redoes the full read and setAdapter call.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norlavio.sweetweather.main.BR;
import com.norlavio.sweetweather.main.R;

public class MainAirQualityActivityBindingImpl extends MainAirQualityActivityBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot 1 is not listed: dailyRecyclerView, the only bound view besides the root in slot 0,
    // takes it through its binding tag.
    sViewsWithIds.put(R.id.iv_bg, 2);
    sViewsWithIds.put(R.id.ctb_title, 3);
    sViewsWithIds.put(R.id.cv_daily, 4);
    sViewsWithIds.put(R.id.cp, 5);
    sViewsWithIds.put(R.id.tv_air_quality, 6);
    sViewsWithIds.put(R.id.tv_air_level_status, 7);
    sViewsWithIds.put(R.id.tv_air_level_tip, 8);
    sViewsWithIds.put(R.id.fl_ad_container, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public MainAirQualityActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 10 slots cover the root, the recycler view and the eight ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private MainAirQualityActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field: local field 0 is obDailyItemVM. The arguments follow the parent
    // constructor, not slot order; for example, cp is slot 5.
    super(bindingComponent, root, 1
        , (com.norlavio.sweetweather.main.widget.CircleProgress) bindings[5]
        , (com.brimeto.base.ui.widget.CustomRecycleView) bindings[1]
        , (com.brimeto.base.ui.widget.CommonTitleBar) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        );
    // Binding tags on the recycler view and the root are cleared once the views have been mapped.
    this.dailyRecyclerView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A fresh binding starts with only the invalidate bit set; the first pass still calls
      // setAdapter, with nulls if no model is set yet.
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
    if (BR.viewModel == variableId) {
      setViewModel((com.norlavio.sweetweather.main.viewmodel.AirQualityVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.norlavio.sweetweather.main.viewmodel.AirQualityVM viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // OR-ed in, so a pending 0x1 from the list is kept.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 only ever holds the obDailyItemVM list, the one registered in
        // executeBindings.
        return onChangeViewModelObDailyItemVM((androidx.databinding.ObservableArrayList<com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM>) object, fieldId);
    }
    return false;
  }
  /**
   * Only BR._all sets 0x1. Other field ids return false and trigger no rebind.
   */
  private boolean onChangeViewModelObDailyItemVM(
      androidx.databinding.ObservableArrayList<com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM> ViewModelObDailyItemVM,
      int fieldId) {
    switch (fieldId) {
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
      // Snapshot and reset under the lock, so a flag raised during this pass survives for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        com.norlavio.sweetweather.main.viewmodel.AirQualityVM viewModel = this.viewModel;
            me.tatarka.bindingcollectionadapter2.ItemBinding<com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM> viewModelObDailyBinding = null;
            androidx.databinding.ObservableArrayList<com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM> viewModelObDailyItemVM = null;
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM> viewModelDailyAdapter = null;

            if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.obDailyBinding
                        viewModelObDailyBinding = viewModel.getObDailyBinding();
                        // read viewModel.obDailyItemVM
                        viewModelObDailyItemVM = viewModel.getObDailyItemVM();
                        // read viewModel.dailyAdapter
                        viewModelDailyAdapter = viewModel.getDailyAdapter();
                    }
                    // Passing null, when there is no model or list, removes any listener left on a
                    // previous model's list.
                    updateRegistration(0, viewModelObDailyItemVM);
            }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The three trailing nulls fill setAdapter's remaining optional parameters; each of
            // the three values before them is null when the model is missing.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.dailyRecyclerView, viewModelObDailyBinding, viewModelObDailyItemVM, viewModelDailyAdapter, null, null, null);
        }
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): viewModel.obDailyItemVM
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
