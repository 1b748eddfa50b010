/*
 * Binds the add-city screen to an AddCityVM by feeding two RecyclerViews: one shows hot cities and
 * one shows search results. Each gets an observable list and an item binding read from the view
 * model. A long of dirty bits links the steps: setViewModel, invalidateAll and list-change
 * callbacks set bits and request a rebind, and executeBindings later takes the bits and refreshes
 * only the adapters they touch. Bit 0x1 marks the search list, 0x2 the hot list, 0x4 the view
 * model and 0x8 a full invalidation.
 */
package com.norlavio.sweetweather.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.BR;
import com.norlavio.sweetweather.main.R;

public class MainCityAddActivityBindingImpl extends MainCityAddActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots 3 to 7 of the bindings array. Slot 0 is the root, and slots 1
        // and 2 are the two recycler views, which mapBindings fills without an entry here, so 8
        // slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_search_header, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.vs_switch, 6);
        sViewsWithIds.put(R.id.tv_hot_city_label, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x8. It is only
     * read or written under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public MainCityAddActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MainCityAddActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields watched here: field 0 is the search list and
        // field 1 the hot list, matching onFieldChange and updateRegistration. Views are passed by
        // parameter order, not by slot order.
        super(bindingComponent, root, 2
                , (android.widget.LinearLayout) bindings[3]
                , (com.brimeto.base.ui.widget.CustomRecycleView) bindings[1]
                , (com.brimeto.base.ui.widget.CustomRecycleView) bindings[2]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ViewSwitcher) bindings[6]
        );
        this.cityRecyclerView.setTag(null);
        this.searchRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first bind, so both adapters are set even if no view model is ever assigned;
        // in that case they get null lists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks, 0xd and 0xe, so the next pass refreshes both
                // recycler views.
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
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the object is not an AddCityVM. Any other
            // variable id leaves the binding untouched and returns false.
            setViewModel((com.norlavio.sweetweather.main.viewmodel.AddCityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norlavio.sweetweather.main.viewmodel.AddCityVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new view model rereads both lists and both item
            // bindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableSearchCityItems((androidx.databinding.ObservableArrayList<com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableHotCityItems((androidx.databinding.ObservableArrayList<com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableSearchCityItems(androidx.databinding.ObservableArrayList<com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM> ViewModelObservableSearchCityItems, int fieldId) {
        // Only a BR._all notice marks the list dirty, and returning true lets the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableHotCityItems(androidx.databinding.ObservableArrayList<com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM> ViewModelObservableHotCityItems, int fieldId) {
        // Example: a change on the hot list sets 0x2. Since 0x2 & 0xd is 0, the search adapter is
        // left alone, while 0x2 & 0xe is non-zero, so the hot adapter is rebuilt.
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
            // The bits are taken and cleared inside the lock, so a change that arrives while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM> viewModelSearchCityItemBinding = null;
        androidx.databinding.ObservableArrayList<com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM> viewModelObservableSearchCityItems = null;
        com.norlavio.sweetweather.main.viewmodel.AddCityVM viewModel = this.viewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM> viewModelHotCityItemBinding = null;
        androidx.databinding.ObservableArrayList<com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM> viewModelObservableHotCityItems = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                // With a null view model the locals stay null, so the list listener is dropped and
                // the adapter receives null items.
                if (viewModel != null) {
                    // read viewModel.observableSearchCityItems
                    viewModelObservableSearchCityItems = viewModel.getObservableSearchCityItems();
                    // read viewModel.searchCityItemBinding
                    viewModelSearchCityItemBinding = viewModel.getSearchCityItemBinding();
                }
                // Moves the field-0 listener to the current search list, dropping any previous
                // list, so later changes to it reach onFieldChange.
                updateRegistration(0, viewModelObservableSearchCityItems);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.hotCityItemBinding
                    viewModelHotCityItemBinding = viewModel.getHotCityItemBinding();
                    // read viewModel.observableHotCityItems
                    viewModelObservableHotCityItems = viewModel.getObservableHotCityItems();
                }
                updateRegistration(1, viewModelObservableHotCityItems);
            }
        }
        // Trace: after setViewModel the flags are 0x4. Both 0x4 & 0xe and 0x4 & 0xd are non-zero,
        // so each recycler view gets a fresh setAdapter call with its item binding and list.
        if ((dirtyFlags & 0xeL) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.cityRecyclerView, viewModelHotCityItemBinding, viewModelObservableHotCityItems, null, null, null, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.searchRecyclerView, viewModelSearchCityItemBinding, viewModelObservableSearchCityItems, null, null, null, null);
        }
    }
}
