/*
 * Concrete binding for the ad layout. It maps the inflated views into slots, clears the root's tag
 * and tracks pending work in one dirty-flag word. No view here takes data from the model, so
 * executeBindings only clears the flags and setViewModel only stores the reference.
 */
package com.norlavio.sweetweather.wellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.wellness.BR;
import com.norlavio.sweetweather.wellness.R;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleListItemVM;

public class WellnessAdLayoutBindingImpl extends WellnessAdLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // fl_ad_container is found by id and placed in slot 1, the index the constructor casts to
    // FrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_ad_container, 1);
  }
  /**
   * All bits start set, and the constructor's invalidateAll narrows them to 0x2. So
   * hasPendingBindings reports true from construction until the first executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public WellnessAdLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the number of view slots: the root CardView and fl_ad_container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private WellnessAdLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields: nothing in this layout is watched for changes.
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (FrameLayout) bindings[1]
        );
    // The mapping tag is cleared, and setRootTag then marks the root with this binding.
    this.cvAd.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class sets; any nonzero value makes hasPendingBindings return
        // true.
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
    // Any other id returns false, so callers can tell that the variable is not part of this
    // layout.
    if (BR.viewModel == variableId) {
      setViewModel((ArticleListItemVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ArticleListItemVM viewModel) {
    // No dirty bit is set and no rebind is requested, because executeBindings reads nothing from
    // the model.
    this.viewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no field change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
