/*
 * Fills a daily sky row from itemVM.obDaily and binds the root's click to itemVM.onItemClick.
 * Assigning itemVM, or a change in the observed DailyBean field, sets a dirty bit and requests a
 * rebind. executeBindings then clears the bits and recomputes every view. The sky icon and text
 * come from SkyConEnum.mapOf on the bean's skycon. The range text comes from the
 * main_temperature_zone_format2 string filled with the minimum and maximum temperatures.
 * mDirtyFlags is shared by these paths and is always accessed under the instance lock.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norlavio.sweetweather.main.BR;
import com.norlavio.sweetweather.main.R;

public class MainDailySkyItemLayoutBindingImpl extends MainDailySkyItemLayoutBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * All bits set at first, so the binding reports pending work until its first pass. 0x1 means
   * obDaily changed, 0x2 means itemVM replaced, 0x4 means full invalidation.
   */
  private long mDirtyFlags = -1L;

  public MainDailySkyItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the LinearLayout root at 0, then week, date, icon, sky text and range at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MainDailySkyItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed field: local field 0 is itemVM.obDaily.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvWeek.setTag(null);
    this.tvDate.setTag(null);
    this.ivSky.setTag(null);
    this.tvSkyDesc.setTag(null);
    this.tvRange.setTag(null);
    setRootTag(root);
    // Schedules a first pass, so an unbound row still shows empty text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x4 alone, which the 0x7 mask in executeBindings treats the same as any other
      // change.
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
      // A value of another type throws ClassCastException instead of returning false.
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
      // ORs 0x2 into pending bits, so one pass handles both a new view model and an earlier bean
      // change.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.itemVM);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only field 0 is registered in executeBindings, so any other id yields false.
        return onChangeItemVMObDaily((androidx.databinding.ObservableField<com.norlavio.sweetweather.main.bean.DailyBean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItemVMObDaily(
      androidx.databinding.ObservableField<com.norlavio.sweetweather.main.bean.DailyBean> ItemVMObDaily,
      int fieldId) {
    switch (fieldId) {
        // ObservableField.set notifies with BR._all. Only that id marks the row dirty and, by
        // returning true, triggers a rebind.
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
      // Snapshot and reset under the lock. Changes made while views are being written set new bits
      // and cause another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        com.norlavio.sweetweather.main.viewmodel.item.DailySkyItemVM itemVM = this.itemVM;
        androidx.databinding.ObservableField<com.norlavio.sweetweather.main.bean.DailyBean> itemVMObDaily = null;
        com.norlavio.sweetweather.main.bean.DailyBean itemVMObDailyGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> itemVMOnItemClick = null;
        java.lang.String itemVMObDailyWeek = null;
        java.lang.String itemVMObDailyDate = null;
        com.norlavio.sweetweather.main._enum.SkyConEnum skyConEnumMapOfItemVMObDailySkycon = null;
        int skyConEnumMapOfItemVMObDailySkyconIcon = 0;
        java.lang.String skyConEnumMapOfItemVMObDailySkyconDesc = null;
        java.lang.String rangeText = null;

        // Any pending bit recomputes everything. A null itemVM, obDaily or bean leaves all values
        // null or zero.
        if ((dirtyFlags & 0x7L) != 0) {
                if (itemVM != null) {
                    // read itemVM.obDaily
                    itemVMObDaily = itemVM.getObDaily();
                    // read itemVM.onItemClick
                    itemVMOnItemClick = itemVM.getOnItemClick();
                }
                // Moves the change listener to the current view model's obDaily, or removes it
                // when that is null, so a row reused for another item stops following the old one.
                updateRegistration(0, itemVMObDaily);
                if (itemVMObDaily != null) {
                    // read itemVM.obDaily.get()
                    itemVMObDailyGet = itemVMObDaily.get();
                }
                if (itemVMObDailyGet != null) {
                    itemVMObDailyWeek = itemVMObDailyGet.getWeek();
                    itemVMObDailyDate = itemVMObDailyGet.getDate();
                    // read SkyConEnum.mapOf(itemVM.obDaily.get().skycon)
                    skyConEnumMapOfItemVMObDailySkycon = com.norlavio.sweetweather.main._enum.SkyConEnum.mapOf(itemVMObDailyGet.getSkycon());
                    // mapOf's result is used without a null check, so every skycon value the bean
                    // can hold must map to a constant.
                    skyConEnumMapOfItemVMObDailySkyconIcon = skyConEnumMapOfItemVMObDailySkycon.getIcon();
                    skyConEnumMapOfItemVMObDailySkyconDesc = skyConEnumMapOfItemVMObDailySkycon.getDesc();
                    com.norlavio.sweetweather.main.bean.TemperatureBean temperature = itemVMObDailyGet.getTemperature();
                    // The format receives String.valueOf of the minimum and maximum. When the bean
                    // has no temperature, both arguments are the text of 0.
                    rangeText = tvRange.getResources().getString(R.string.main_temperature_zone_format2,
                        String.valueOf(temperature != null ? temperature.getMin() : 0),
                        String.valueOf(temperature != null ? temperature.getMax() : 0));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs every pass, so the row's click always follows the current itemVM's onItemClick.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, itemVMOnItemClick, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeek, itemVMObDailyWeek);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, itemVMObDailyDate);
            // Zero stands for no icon. With no bean, the image keeps whatever it showed before
            // rather than being cleared.
            if (skyConEnumMapOfItemVMObDailySkyconIcon != 0) {
                this.ivSky.setImageResource(skyConEnumMapOfItemVMObDailySkyconIcon);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSkyDesc, skyConEnumMapOfItemVMObDailySkyconDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRange, rangeText);
        }
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): itemVM.obDaily
      flag 1 (0x2L): itemVM
      flag 2 (0x4L): null
    flag mapping end*/
}
