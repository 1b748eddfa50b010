/*
 * Binds one ArticleContentItemVM to a row of two views, a LinearLayout root and a TextView filled
 * from the view model's obContent string. setViewModel and the obContent listener only set bits in
 * mDirtyFlags and request a rebind. executeBindings takes a snapshot of the bits, reads the field,
 * re-registers observable slot 0 on it and writes the text. The first pass is forced from the
 * constructor through invalidateAll.
 */
package com.norlavio.sweetweather.wellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norlavio.sweetweather.wellness.BR;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleContentItemVM;

/**
 * The body row shows the article body from obContent as the server sends it.
 */
public class WellnessArticleContentItemLayoutBindingImpl extends WellnessArticleContentItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Flag bits: 0x1 means obContent changed, 0x2 means viewModel was replaced, 0x4 means full
   * invalidation.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public WellnessArticleContentItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns 2 views, the root at index 0 and the TextView at index 1, which the
    // private constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private WellnessArticleContentItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable field: slot 0, the row's obContent.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    // Clearing the tags removes the layout's binding markers from the views; setRootTag then ties
    // the root to this binding.
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Ensures the TextView is filled on the first pass even when no view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces the all-ones start value with the single full-invalidation bit.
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
    // Only BR.viewModel is accepted, and any other id returns false. A value that is not an
    // ArticleContentItemVM throws at the cast.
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
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies this binding's own listeners, then schedules executeBindings for the new model.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds obContent and is the only registered field.
        return onChangeViewModelObContent((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObContent(ObservableField<String> ViewModelObContent, int fieldId) {
    // ObservableField.set reports BR._all, so that id alone sets the 0x1 bit. The true return asks
    // for a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change made while the views are
      // being written sets a new bit and brings another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<String> viewModelObContent = null;
    String viewModelObContentGet = null;
    ArticleContentItemVM viewModel = this.viewModel;

    // Any of the three bits rereads the text. Replacing the model sets 0x2, and 0x2 & 0x7 is 2, so
    // the new model's field is read.
    if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obContent
                    viewModelObContent = viewModel.getObContent();
                }
                // Moves the slot 0 listener onto the current obContent, or passes null when there
                // is no view model, so an old model's field stops driving this row.
                updateRegistration(0, viewModelObContent);
                if (viewModelObContent != null) {
                    // read viewModel.obContent.get()
                    viewModelObContentGet = viewModelObContent.get();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // The string is written as the field holds it; it is null when there is no model or the
        // field is empty.
        TextViewBindingAdapter.setText(this.mboundView1, viewModelObContentGet);
    }
  }
}
