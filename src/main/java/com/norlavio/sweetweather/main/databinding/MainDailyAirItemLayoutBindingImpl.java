/*
 * Fills the air-quality row from itemVM.obDaily. Setting itemVM, or a change in the observed
 * DailyBean field, sets bits in mDirtyFlags and requests a rebind. executeBindings later snapshots
 * and clears those bits. It then reads week, date, AQI and the AirQualityEnum for the bean's
 * airQuality, and writes them into the four text views. Every read and write of mDirtyFlags is
 * done under the instance lock, because these paths may run at different times.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norlavio.sweetweather.main.BR;

public class MainDailyAirItemLayoutBindingImpl extends MainDailyAirItemLayoutBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with all bits set, so hasPendingBindings is true until the first pass. Bits: 0x1 means
   * obDaily changed, 0x2 means itemVM was replaced, 0x4 means a full invalidation.
   */
  private long mDirtyFlags = -1L;

  public MainDailyAirItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: index 0 is the LinearLayout root, and 1 to 4 are the text views in the order
    // handed to super.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MainDailyAirItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field: local field 0 is itemVM.obDaily.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that let mapBindings find each view.
    this.mboundView0.setTag(null);
    this.tvWeek.setTag(null);
    this.tvDate.setTag(null);
    this.tvAqi.setTag(null);
    this.tvLevel.setTag(null);
    // Stores this binding on the root, so a later bind on the same view returns it.
    setRootTag(root);
    // Forces a first pass, so the views are filled even if setItemVM is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. 0x4 alone is enough, because executeBindings tests against the
      // 0x7 mask.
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
    if (BR.itemVM == variableId) {
      // A value of the wrong type throws ClassCastException here instead of returning false.
      setItemVM((com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemVM(@Nullable com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM itemVM) {
    this.itemVM = itemVM;
    synchronized(this) {
      // Bit 0x2 joins any bits already pending, so one pass covers both the view model change and
      // a bean change.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.itemVM);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Field 0 is the only one registered, through updateRegistration(0, ...) in
        // executeBindings. Any other id returns false.
        return onChangeItemVMObDaily((androidx.databinding.ObservableField<com.norlavio.sweetweather.main.bean.DailyBean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItemVMObDaily(
      androidx.databinding.ObservableField<com.norlavio.sweetweather.main.bean.DailyBean> ItemVMObDaily,
      int fieldId) {
    switch (fieldId) {
        // Only BR._all marks the row dirty, which is the id an ObservableField sends when its
        // value is set. Other ids return false and request no rebind.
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
      // Copying and resetting under the lock means a change that arrives during this pass sets
      // fresh bits and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM itemVM = this.itemVM;
        androidx.databinding.ObservableField<com.norlavio.sweetweather.main.bean.DailyBean> itemVMObDaily = null;
        com.norlavio.sweetweather.main.bean.DailyBean itemVMObDailyGet = null;
        java.lang.String itemVMObDailyWeek = null;
        java.lang.String itemVMObDailyDate = null;
        java.lang.String itemVMObDailyAqi = null;
        com.norlavio.sweetweather.main._enum.AirQualityEnum airQualityEnumMapOfItemVMObDailyAirQuality = null;
        java.lang.String airQualityEnumDesc = null;
        int airQualityEnumColor = 0;

        // Any of the three bits recomputes every value. If itemVM, obDaily or the bean is null,
        // all texts stay null and the views are cleared.
        if ((dirtyFlags & 0x7L) != 0) {
                if (itemVM != null) {
                    // read itemVM.obDaily
                    itemVMObDaily = itemVM.getObDaily();
                }
                // Runs every pass, so the listener follows whichever ObservableField itemVM now
                // holds. When that field is null, the listener is dropped, and a replaced view
                // model stops driving this row.
                updateRegistration(0, itemVMObDaily);
                if (itemVMObDaily != null) {
                    // read itemVM.obDaily.get()
                    itemVMObDailyGet = itemVMObDaily.get();
                }
                if (itemVMObDailyGet != null) {
                    itemVMObDailyWeek = itemVMObDailyGet.getWeek();
                    itemVMObDailyDate = itemVMObDailyGet.getDate();
                    // read String.valueOf(itemVM.obDaily.get().aqi)
                    itemVMObDailyAqi = String.valueOf(itemVMObDailyGet.getAqi());
                    // read AirQualityEnum.mapOf(itemVM.obDaily.get().airQuality)
                    airQualityEnumMapOfItemVMObDailyAirQuality = com.norlavio.sweetweather.main._enum.AirQualityEnum.mapOf(itemVMObDailyGet.getAirQuality());
                    // mapOf's result is used without a null check, so mapOf must return a constant
                    // for every airQuality the bean can carry.
                    airQualityEnumDesc = airQualityEnumMapOfItemVMObDailyAirQuality.getDesc();
                    airQualityEnumColor = airQualityEnumMapOfItemVMObDailyAirQuality.getColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeek, itemVMObDailyWeek);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, itemVMObDailyDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAqi, itemVMObDailyAqi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, airQualityEnumDesc);
            // The colour is set only when a level was mapped. A row without a bean keeps the
            // colour it last showed.
            if (airQualityEnumMapOfItemVMObDailyAirQuality != null) {
                this.tvLevel.setTextColor(airQualityEnumColor);
            }
        }
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): itemVM.obDaily
      flag 1 (0x2L): itemVM
      flag 2 (0x4L): null
    flag mapping end*/
}
