/*
 * Maps the home weather layout's views into the superclass fields and binds one expression: a
 * click on the city title runs HomeWeatherVM's cityManagerCommand. setViewModel and invalidateAll
 * set dirty bits and request a rebind. executeBindings clears the bits, reads the command from the
 * current view model and attaches it to the title. No observable field is registered, so a later
 * change inside the view model is not picked up until setViewModel or invalidateAll runs again.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norlavio.sweetweather.main.BR;

/**
 * Binds the home weather layout to a HomeWeatherVM: the city title runs the view model's
 * city-management command when tapped.
 */
public class MainHomeWeatherFragmentBindingImpl extends MainHomeWeatherFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is the expression-bound city title; the views with ids take slots 2 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the constructor's casts. Moving an id to another slot would hand
        // the wrong view to a superclass field.
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.vs_bg, 2);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.v_mask, 3);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.cl_header, 4);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.vs_title, 5);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.tv_city_name2, 6);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.sky_icon, 7);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.tv_temperature, 8);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.indicator_view, 9);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.vp, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits set until the first pass. 0x1 means the view model was replaced, 0x2 means full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    public MainHomeWeatherFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the FrameLayout root at 0, the city title at 1, and the nine id-mapped
        // views at 2 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainHomeWeatherFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is read by the layout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.norlavio.sweetweather.main.widget.IndicatorView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (android.widget.ViewSwitcher) bindings[2]
            , (android.widget.ViewSwitcher) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the city title carry binding tags, so only their tags are cleared.
        this.tvCityName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which the 0x3 mask in executeBindings treats as a reason to
                // recompute.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.norlavio.sweetweather.main.viewmodel.HomeWeatherVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.norlavio.sweetweather.main.viewmodel.HomeWeatherVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs 0x1 into pending bits, so a pending invalidation is not lost when the view model
            // is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Object> viewModelCityManagerCommand = null;
        com.norlavio.sweetweather.main.viewmodel.HomeWeatherVM viewModel = mViewModel;

        // Either bit re-reads the command. With a null view model, the command stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.cityManagerCommand
                    viewModelCityManagerCommand = viewModel.getCityManagerCommand();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs every pass, so the title's click always follows the current view model's
            // cityManagerCommand.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvCityName, viewModelCityManagerCommand, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
