/*
 * Keeps one search-result row in step with its CityNameItemVM by means of a bit mask of pending
 * changes. setViewModel and the listeners on obSearchHighlightTxt and obHasIn set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the mask, re-reads only the
 * parts whose bits are set, and writes them to the LinearLayout root and its two TextViews. A pass
 * that re-reads an observable field re-registers its slot, so the fields of a replaced view model
 * stop driving the row.
 */
package com.norlavio.sweetweather.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.BR;

/**
 * Binds one search-result row: the city name with the keyword highlighted, the "已添加" mark while
 * the city is already followed, and a click on the row that runs the item's command.
 */
public class MainSearchCityNameItemLayoutBindingImpl extends MainSearchCityNameItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public MainSearchCityNameItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the LinearLayout root, 1 the TextView that gets the highlighted name,
        // and 2 the TextView whose visibility follows obHasIn; with no id table they are found
        // through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MainSearchCityNameItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: 0 is obSearchHighlightTxt and 1 is obHasIn.
        super(bindingComponent, root, 2);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidation bit, so the first pass reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in 0xd, 0xe and 0xc, so one full invalidation refreshes the text, the
                // mark and the click command.
                mDirtyFlags = 0x8L;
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
        // Unknown variable ids leave the binding untouched and return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 also sits in every mask, so swapping the view model, including to null, redraws
            // the whole row.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObSearchHighlightTxt((androidx.databinding.ObservableField<android.text.Spannable>) object, fieldId);
            case 1 :
                return onChangeViewModelObHasIn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObSearchHighlightTxt(androidx.databinding.ObservableField<android.text.Spannable> ViewModelObSearchHighlightTxt, int fieldId) {
        // Observable value changes arrive with BR._all; any other field id returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObHasIn(androidx.databinding.ObservableBoolean ViewModelObHasIn, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing the mask under the lock keeps bits raised during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<android.text.Spannable> viewModelObSearchHighlightTxt = null;
        android.text.Spannable viewModelObSearchHighlightTxtGet = null;
        androidx.databinding.ObservableBoolean viewModelObHasIn = null;
        boolean viewModelObHasInGet = false;
        int viewModelObHasInViewVISIBLEViewGONE = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelOnItemClickCommand = null;
        com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM viewModel = this.viewModel;

        // Worked case: a new highlight text gives dirtyFlags 0x1; 0x1 & 0xd is 0x1, while 0x1 &
        // 0xe and 0x1 & 0xc are 0, so only setText runs and the mark and click listener stay as
        // they were.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8: the highlight text changed, the viewModel was replaced, or a
            // full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obSearchHighlightTxt
                        viewModelObSearchHighlightTxt = viewModel.getObSearchHighlightTxt();
                    }
                    // Also called with null, so slot 0 drops the field of a replaced view model.
                    updateRegistration(0, viewModelObSearchHighlightTxt);


                    // A null view model or field leaves the text null for setText.
                    if (viewModelObSearchHighlightTxt != null) {
                        // read viewModel.obSearchHighlightTxt.get()
                        viewModelObSearchHighlightTxtGet = viewModelObSearchHighlightTxt.get();
                    }
            }
            // 0xe = 0x2 | 0x4 | 0x8, the same rule for obHasIn.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obHasIn
                        viewModelObHasIn = viewModel.getObHasIn();
                    }
                    updateRegistration(1, viewModelObHasIn);


                    // If the view model or obHasIn is null, the flag stays false, so the mark
                    // becomes GONE rather than INVISIBLE and takes no space in the row.
                    if (viewModelObHasIn != null) {
                        // read viewModel.obHasIn.get()
                        viewModelObHasInGet = viewModelObHasIn.get();
                    }
                    // read viewModel.obHasIn.get() ? View.VISIBLE : View.GONE
                    viewModelObHasInViewVISIBLEViewGONE = (viewModelObHasInGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // The command depends only on the view model.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onItemClickCommand
                        viewModelOnItemClickCommand = viewModel.getOnItemClickCommand();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The listener sits on the root LinearLayout, so a tap anywhere on the row runs the
            // command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelObSearchHighlightTxtGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Worked case: obHasIn turning true gives dirtyFlags 0x2, which hits only 0xe, so just
            // this call runs, with VISIBLE.
            this.mboundView2.setVisibility(viewModelObHasInViewVISIBLEViewGONE);
        }
    }

    /**
     * Dirty bits: 0x1 obSearchHighlightTxt, 0x2 obHasIn, 0x4 viewModel, 0x8 full invalidation.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
