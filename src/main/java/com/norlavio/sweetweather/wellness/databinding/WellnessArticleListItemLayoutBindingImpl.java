/*
 * Binds one ArticleListItemVM to a row of four views. The root LinearLayout takes the click
 * command, an ImageView takes a picture url, and two TextViews take the title and sub-content of
 * the ArticleListBean held in obData. Setters and the obData listener only set bits in mDirtyFlags
 * and request a rebind. executeBindings then snapshots the bits, reads the bean and writes all
 * four views together. If the model, the field or the bean is null, every value stays null when
 * the views are written.
 */
package com.norlavio.sweetweather.wellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norlavio.sweetweather.wellness.BR;
import com.norlavio.sweetweather.wellness.viewmodel.ArticleListItemVM;
import com.brimeto.base.bean.ArticleListBean;
import com.brimeto.base.utils.ImageLoader;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * One article row: picture, title and summary from obData; a tap runs onItemCommand.
 */
public class WellnessArticleListItemLayoutBindingImpl extends WellnessArticleListItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Flag bits: 0x1 means obData changed, 0x2 means viewModel was replaced, 0x4 means full
   * invalidation.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;

  public WellnessArticleListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns 4 views: the root at index 0, then the image and the two text views at
    // indexes 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WellnessArticleListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local observable field: slot 0, the row's obData.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    // Clearing the layout's binding tags leaves only the root tag, which setRootTag then sets to
    // this binding.
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Forces the first pass, so all four views are written once even before a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR, so the all-ones start value becomes the single full-invalidation
        // bit.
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
    // Only BR.viewModel is accepted; other ids return false. A value of the wrong type throws at
    // the cast.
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
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Notifies listeners on this binding, then schedules executeBindings for the new model.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds obData and is the only registered field.
        return onChangeViewModelObData((ObservableField<ArticleListBean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObData(ObservableField<ArticleListBean> ViewModelObData, int fieldId) {
    // ObservableField.set reports BR._all, so only that id sets the 0x1 bit and triggers a rebind.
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
      // The flags are copied and cleared under the lock, so a change during the pass sets a new
      // bit and brings another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<ArticleListBean> viewModelObData = null;
    ArticleListBean viewModelObDataGet = null;
    String viewModelObDataTitle = null;
    String viewModelObDataSubContent = null;
    String viewModelObDataImg = null;
    BindingCommand viewModelOnItemCommand = null;
    ArticleListItemVM viewModel = this.viewModel;

    // Any of the three bits rereads everything. A new bean in obData sets 0x1, and 0x1 & 0x7 is 1,
    // so title, sub-content, image and command are all read again.
    if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.obData
                    viewModelObData = viewModel.getObData();
                    // read viewModel.onItemCommand
                    viewModelOnItemCommand = viewModel.getOnItemCommand();
                }
                // Moves the slot 0 listener onto the current obData, so sets on a replaced model's
                // field no longer reach this row.
                updateRegistration(0, viewModelObData);
                if (viewModelObData != null) {
                    // read viewModel.obData.get()
                    viewModelObDataGet = viewModelObData.get();
                }
                // The three bean values stay null when the field holds no bean.
                if (viewModelObDataGet != null) {
                    viewModelObDataTitle = viewModelObDataGet.getTitle();
                    viewModelObDataSubContent = viewModelObDataGet.getSubContent();
                    viewModelObDataImg = viewModelObDataGet.getImg();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // The command is bound on every pass, with false as the third argument; a missing model
        // passes a null command.
        ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemCommand, false);
        // The image url goes through ImageLoader's builder, aimed at mboundView1, on every pass,
        // including passes where only the text changed.
        ImageLoader.ImageBuilder.with().setTargetView(this.mboundView1).setUrl(viewModelObDataImg).start();
        TextViewBindingAdapter.setText(this.mboundView2, viewModelObDataTitle);
        TextViewBindingAdapter.setText(this.mboundView3, viewModelObDataSubContent);
    }
  }
}
