/*
 * Binds the footer row's two views to an item view model. Setting the model, through setViewModel
 * or setVariable with BR.viewModel, marks a dirty bit and requests a rebind. executeBindings then
 * reads the item's page model and that model's onBackLastCommand, and sets it as the text view's
 * click command. No observable fields are tracked, so the command is read again only when the
 * model is set or everything is invalidated.
 */
package com.norlavio.sweetweather.wellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.wellness.BR;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleContentItemVM;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleContentVM;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * The footer's "back to the last page" button runs the page's onBackLastCommand.
 */
public class WellnessArticleContentFooterLayoutBindingImpl extends WellnessArticleContentFooterLayoutBinding {

  /**
   * The layout has no included layouts and no views with ids, so both tables are null.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Flag bits: 0x1 means viewModel was replaced, 0x2 means full invalidation.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public WellnessArticleContentFooterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the number of bound views: the root and the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private WellnessArticleContentFooterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields: nothing observable is watched.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The tags are cleared once the views are found.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass during construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locked because setters and the binding pass both touch the flags.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, telling the caller this layout lacks that variable; a value of
    // another type fails the cast.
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
      // Bit 0x1 marks the model as replaced.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners of this binding itself that viewModel changed.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered, so no change needs a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copied and cleared under the lock, so a change made during the pass sets new bits and
      // schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ArticleContentVM viewModelViewModel = null;
    BindingCommand viewModelViewModelOnBackLastCommand = null;
    ArticleContentItemVM viewModel = this.viewModel;

    // 0x3 matches either a new model or a full invalidation.
    if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.viewModel
                    viewModelViewModel = viewModel.getViewModel();
                }
                if (viewModelViewModel != null) {
                    // read viewModel.viewModel.onBackLastCommand
                    viewModelViewModelOnBackLastCommand = viewModelViewModel.getOnBackLastCommand();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // A missing item or page model passes a null command.
        ViewAdapter.onClickCommand(this.mboundView1, viewModelViewModelOnBackLastCommand, false);
    }
  }
}
