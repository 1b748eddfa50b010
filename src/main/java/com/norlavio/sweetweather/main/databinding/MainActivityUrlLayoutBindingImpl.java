/*
 * Binds the environment text view to viewModel.envTypeStr. Setting a model raises 0x2 and requests
 * a rebind. executeBindings then snapshots and clears the flags, reads the ObservableField,
 * registers a listener on it as local field 0, and sets its string on envTypeText. Later changes
 * to that field arrive through onFieldChange, which raises 0x1. Bits 0x1, 0x2 and the invalidate
 * bit 0x4 all fall in the 0x7 mask, so any pending change redoes the full read and set.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.norlavio.sweetweather.main.BR;
import com.norlavio.sweetweather.main.R;

public class MainActivityUrlLayoutBindingImpl extends MainActivityUrlLayoutBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slots 0 and 1 go to the root LinearLayout and envTypeText, which are found by their binding
    // tags; these ids fill slots 2 to 6.
    sViewsWithIds.put(R.id.btn_cat_apk, 2);
    sViewsWithIds.put(R.id.group, 3);
    sViewsWithIds.put(R.id.rb_test, 4);
    sViewsWithIds.put(R.id.rb_pre, 5);
    sViewsWithIds.put(R.id.rb_product, 6);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public MainActivityUrlLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MainActivityUrlLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observable-field slot, used by updateRegistration(0, ...) for envTypeStr.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[2]
        , (android.widget.RadioGroup) bindings[3]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.envTypeText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 marks everything invalid and lies inside the 0x7 mask, so the first pass sets the text
      // even with no model.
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
      setViewModel((com.norlavio.sweetweather.main.viewmodel.UrlEnvironmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.norlavio.sweetweather.main.viewmodel.UrlEnvironmentViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // OR-ed rather than assigned, so a pending 0x1 from a field change is kept.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is only ever registered with the envTypeStr ObservableField, so this cast
        // matches what updateRegistration stored.
        return onChangeViewModelEnvTypeStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Only BR._all sets 0x1, which makes the next pass reread the string. Other field ids return
   * false and schedule nothing.
   */
  private boolean onChangeViewModelEnvTypeStr(
      androidx.databinding.ObservableField<java.lang.String> ViewModelEnvTypeStr, int fieldId) {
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
      // Copy and clear under the lock, so flags raised while the pass runs are kept for the next
      // pass rather than lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      com.norlavio.sweetweather.main.viewmodel.UrlEnvironmentViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelEnvTypeStr = null;
        java.lang.String viewModelEnvTypeStrGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.envTypeStr
                    viewModelEnvTypeStr = viewModel.getEnvTypeStr();
                }
                // Registering null when the model or field is missing drops the listener on a
                // previously bound field, so an old model's updates no longer reach this binding.
                updateRegistration(0, viewModelEnvTypeStr);


                if (viewModelEnvTypeStr != null) {
                    // read viewModel.envTypeStr.get()
                    viewModelEnvTypeStrGet = viewModelEnvTypeStr.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model or null string this sets null text; for example, after
            // setViewModel(null) the view is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.envTypeText, viewModelEnvTypeStrGet);
        }
  }
  // dirty flag values
  /* flag mapping
      flag 0 (0x1L): viewModel.envTypeStr
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
