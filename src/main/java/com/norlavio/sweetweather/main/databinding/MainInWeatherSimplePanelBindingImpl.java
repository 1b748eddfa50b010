/*
 * Wires the simple weather panel's views into their parent's fields and otherwise does no binding
 * work. The constructor maps six slots from the inflated tree using the id table built in the
 * static block, hands slots 1 to 5 to the parent in its parameter order, and marks the binding
 * dirty. executeBindings then only clears that mark, because nothing has to be copied into the
 * views.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The panel layout has no binding expressions and no variables.
 */
public class MainInWeatherSimplePanelBindingImpl extends MainInWeatherSimplePanelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the ConstraintLayout root; the five views with ids take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.tv_day_label, 1);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.iv_sky_icon, 2);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.tv_sky_desc, 3);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.tv_temp_range, 4);
        sViewsWithIds.put(com.norlavio.sweetweather.main.R.id.tv_air_quality, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public MainInWeatherSimplePanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus the five id-bearing views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainInWeatherSimplePanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: ivSkyIcon comes from slot 2,
        // tvAirQuality from 5, tvDayLabel from 1, tvSkyDesc from 3 and tvTempRange from 4,
        // matching the ids mapped above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks the pending empty pass; hasPendingBindings reports true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
