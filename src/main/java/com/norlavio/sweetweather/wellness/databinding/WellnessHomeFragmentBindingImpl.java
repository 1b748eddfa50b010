/*
 * Binds the wellness home layout to a WellnessHomeVM and keeps its article list shown in the
 * RecyclerView. The constructor finds the three views and schedules a first rebind. setViewModel
 * and list-change callbacks only set dirty bits under the object's monitor. executeBindings then
 * takes and clears those bits in one step, reads the item binding, adapter and observable list
 * from the view model, and passes them to the RecyclerView. The article list is watched as
 * observed field 0, so a whole-list change reaches onFieldChange and triggers another pass.
 */
package com.norlavio.sweetweather.wellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavio.sweetweather.wellness.BR;
import com.norlavio.sweetweather.wellness.R;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleListItemVM;
import com.norlavio.sweetweather.wellness.viewmodel.WellnessHomeVM;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class WellnessHomeFragmentBindingImpl extends WellnessHomeFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The top bar fills slot 2. Slots 0 and 1, the root and the article list, are reached by tag.
    sViewsWithIds.put(R.id.wellness_home_top_layout, 2);
  }
  /**
   * Flag bits: 0x1 means the list contents changed, 0x2 means viewModel was replaced, 0x4 means
   * full invalidation.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final RecyclerView mboundView1;

  public WellnessHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects three views into an array. Slots 0 and 1 are found by tag, and slot 2
    // by the id registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private WellnessHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable field: slot 0, the article rows registered in executeBindings.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RecyclerView) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root view so the data-binding runtime can look it up from the
    // view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. A full invalidation makes finer bits irrelevant, because
        // executeBindings tests all three bits with the same 0x7 mask.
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
    // Only the viewModel id is accepted. Any other id returns false, telling the caller that this
    // layout has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((WellnessHomeVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable WellnessHomeVM viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelObArticleItems((ObservableArrayList<ArticleListItemVM>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObArticleItems(ObservableArrayList<ArticleListItemVM> ViewModelObArticleItems, int fieldId) {
    // Only whole-list notifications (BR._all, which is 0) mark the list dirty. Any other field id
    // is reported as no change, so no rebind is requested.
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
      // Reads and clears the bits together, so a change that arrives during this pass sets fresh
      // bits and gets its own later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemBinding<ArticleListItemVM> viewModelArticleListItemBinding = null;
    BindingRecyclerViewAdapter<ArticleListItemVM> viewModelArticleAdapter = null;
    ObservableArrayList<ArticleListItemVM> viewModelObArticleItems = null;
    WellnessHomeVM viewModel = this.viewModel;

    // Any of the three bits re-reads all three values. With a null viewModel they stay null.
    if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.articleListItemBinding
                    viewModelArticleListItemBinding = viewModel.getArticleListItemBinding();
                    // read viewModel.articleAdapter
                    viewModelArticleAdapter = viewModel.getArticleAdapter();
                    // read viewModel.obArticleItems
                    viewModelObArticleItems = viewModel.getObArticleItems();
                }
                // Moves observation slot 0 to the current list. After a view model is replaced,
                // the old list no longer triggers rebinds, and a null list drops the observation.
                updateRegistration(0, viewModelObArticleItems);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // The three trailing nulls leave the adapter's optional arguments unset.
        BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelArticleListItemBinding, viewModelObArticleItems, viewModelArticleAdapter, null, null, null);
    }
  }
}
