/*
 * Keeps one hot-city chip in step with its CityNameItemVM by means of a bit mask of pending
 * changes. setViewModel and the two observable listeners set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears the mask, re-reads only the view-model parts
 * whose bits are set, and writes them to the FrameLayout root and its TextView. A pass that
 * re-reads obHotCityBean or obHasIn also re-registers that field's listener, so replacing the view
 * model moves the listeners to the new observables. Every read and write of mDirtyFlags happens
 * while holding the binding's own monitor.
 */
package com.norlavio.sweetweather.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.BR;

/**
 * Binds one hot-city chip: the city name, the selected look while the city is already followed,
 * and a click that runs the item's command.
 */
public class MainHotCityNameItemLayoutBindingImpl extends MainHotCityNameItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public MainHotCityNameItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array, with slot 0 the FrameLayout root and slot 1 its
        // TextView; with no id table, the views are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MainHotCityNameItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: 0 is obHotCityBean and 1 is obHasIn.
        super(bindingComponent, root, 2);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings reads every value even before
        // setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone is enough, because each mask in executeBindings (0xd, 0xe,
                // 0xc) includes it, so the text, the selected state and the click command are all
                // refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised by a listener since the last pass, means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is ignored and reported as not set by returning false.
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
            // 0x4 is in all three masks, so a new view model, or null, refreshes the text, the
            // selected state and the click command together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObHotCityBean((androidx.databinding.ObservableField<com.norlavio.sweetweather.main.bean.SearchCityBean>) object, fieldId);
            case 1 :
                return onChangeViewModelObHasIn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObHotCityBean(androidx.databinding.ObservableField<com.norlavio.sweetweather.main.bean.SearchCityBean> ViewModelObHotCityBean, int fieldId) {
        // ObservableField and ObservableBoolean report a change of their value with BR._all; other
        // ids return false, so no rebind is requested for them.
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
            // The mask is copied and cleared under the lock, so a change that arrives while views
            // are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.norlavio.sweetweather.main.bean.SearchCityBean> viewModelObHotCityBean = null;
        com.norlavio.sweetweather.main.bean.SearchCityBean viewModelObHotCityBeanGet = null;
        java.lang.String viewModelObHotCityBeanName = null;
        androidx.databinding.ObservableBoolean viewModelObHasIn = null;
        boolean viewModelObHasInGet = false;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelOnItemClickCommand = null;
        com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM viewModel = this.viewModel;

        // Worked case: only obHasIn changed, so dirtyFlags is 0x2; 0x2 & 0xd and 0x2 & 0xc are
        // both 0, so only the 0xe branch runs and setSelected is the one view call made.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8: the city changed, the viewModel was replaced, or a full
            // invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obHotCityBean
                        viewModelObHotCityBean = viewModel.getObHotCityBean();
                    }
                    // Called with null as well, so slot 0 stops listening to the field of a
                    // replaced view model.
                    updateRegistration(0, viewModelObHotCityBean);


                    if (viewModelObHotCityBean != null) {
                        // read viewModel.obHotCityBean.get()
                        viewModelObHotCityBeanGet = viewModelObHotCityBean.get();
                    }


                    // A null view model, field or bean leaves the name null, and that null is
                    // passed on to setText.
                    if (viewModelObHotCityBeanGet != null) {
                        // read viewModel.obHotCityBean.get().getName()
                        viewModelObHotCityBeanName = viewModelObHotCityBeanGet.getName();
                    }
            }
            // 0xe = 0x2 | 0x4 | 0x8, the same rule for obHasIn.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.obHasIn
                        viewModelObHasIn = viewModel.getObHasIn();
                    }
                    updateRegistration(1, viewModelObHasIn);


                    // With no view model or no obHasIn, the flag stays false and the chip is shown
                    // as not selected.
                    if (viewModelObHasIn != null) {
                        // read viewModel.obHasIn.get()
                        viewModelObHasInGet = viewModelObHasIn.get();
                    }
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
            // The command is attached to the root FrameLayout, so a tap anywhere on the chip runs
            // it.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelObHotCityBeanName);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Only the TextView's selected flag follows obHasIn; the root frame is not marked.
            this.mboundView1.setSelected(viewModelObHasInGet);
        }
    }

    /**
     * Dirty bits: 0x1 obHotCityBean, 0x2 obHasIn, 0x4 viewModel, 0x8 full invalidation.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
