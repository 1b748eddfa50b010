/*
 * Binds an ArticleContentVM to the article-content screen by passing its item binding, observable
 * item list and adapter to the recycler view through BindingRecyclerViewAdapters.setAdapter. Three
 * dirty bits record why a rebind is due: 0x1 when the observed list reports a whole-list change,
 * 0x2 when a new view model is set, and 0x4 from invalidateAll. Each bit leads to executeBindings.
 * That method reads the model again and registers the returned list as local field 0, so later
 * list changes come back through onFieldChange. It then pushes all three values to the recycler
 * view.
 */
package com.norlavio.sweetweather.wellness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.wellness.BR;
import com.norlavio.sweetweather.wellness.R;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleContentItemVM;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleContentVM;
import com.brimeto.base.ui.widget.CommonTitleBar;
import com.brimeto.base.ui.widget.CustomRecycleView;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class WellnessArticleContentActivityBindingImpl extends WellnessArticleContentActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // ctb_title fills slot 2. Slots 0 and 1, the ConstraintLayout root and the recycler view, are
    // reached by tag.
    sViewsWithIds.put(R.id.ctb_title, 2);
  }
  /**
   * All bits start set, and the constructor's invalidateAll narrows them to 0x4, so the first
   * executeBindings always finds work to do.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final CustomRecycleView mboundView1;

  public WellnessArticleContentActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private WellnessArticleContentActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observed field: the article list, which executeBindings registers at index 0.
    super(bindingComponent, root, 1
        , (CommonTitleBar) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (CustomRecycleView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies inside the 0x7 mask used in executeBindings, so a full invalidate resets the
        // adapter even when the model and list are unchanged.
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
      setViewModel((ArticleContentVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ArticleContentVM viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x2 records the new model; notifyPropertyChanged informs this binding's own observers, and
      // requestRebind schedules executeBindings.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Index 0 is the list registered by updateRegistration(0, ...), and no other index is ever
    // registered.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelObArticleContentList((ObservableArrayList<ArticleContentItemVM>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObArticleContentList(ObservableArrayList<ArticleContentItemVM> ViewModelObArticleContentList, int fieldId) {
    // Only whole-object (_all) notifications mark the list dirty; other field ids are ignored.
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
      // The flags are copied and cleared under the lock. A change that arrives during this pass
      // therefore sets new bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemBinding<ArticleContentItemVM> viewModelArticleContentItemBinding = null;
    BindingRecyclerViewAdapter<ArticleContentItemVM> viewModelArticleContentAdapter = null;
    ObservableArrayList<ArticleContentItemVM> viewModelObArticleContentList = null;
    ArticleContentVM viewModel = this.viewModel;

    // 0x7 covers all three bits, so any reason to rebind re-reads the model. For example, after
    // setViewModel the flags are 0x2, 0x2 & 0x7 is nonzero, and all three values are read again.
    if ((dirtyFlags & 0x7L) != 0) {
                // With a null model the three locals stay null, and those nulls go on to
                // updateRegistration and setAdapter.
                if (viewModel != null) {
                    // read viewModel.articleContentItemBinding
                    viewModelArticleContentItemBinding = viewModel.getArticleContentItemBinding();
                    // read viewModel.articleContentAdapter
                    viewModelArticleContentAdapter = viewModel.getArticleContentAdapter();
                    // read viewModel.obArticleContentList
                    viewModelObArticleContentList = viewModel.getObArticleContentList();
                }
                // Registering on every pass keeps the listener on whatever list the model returns
                // now, replacing the list that was observed before.
                updateRegistration(0, viewModelObArticleContentList);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // The binding, the list and the adapter are passed together each time, so a new model
        // replaces all three at once.
        BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelArticleContentItemBinding, viewModelObArticleContentList, viewModelArticleContentAdapter, null, null, null);
    }
  }
}
