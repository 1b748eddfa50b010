/*
 * Builds the dialog binding from an inflated view tree: mapBindings collects views into a slot
 * array by id, and the private constructor casts each slot and hands the five views to the parent.
 * With no variables or observed fields, rebinding tracks one dirty state. invalidateAll sets it to
 * 1 and requests a rebind, executeBindings resets it to 0, and hasPendingBindings reports whether
 * it is nonzero.
 */
package com.norlavio.sweetweather.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.R;
import com.coorchice.library.SuperTextView;

public class MainLocationPermissionDialogBindingImpl extends MainLocationPermissionDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.iv_location, 2);
        sViewsWithIds.put(R.id.tv_care_serve_label, 3);
        sViewsWithIds.put(R.id.tv_care_serve, 4);
        sViewsWithIds.put(R.id.stv_open_location_permission, 5);
    }

    /**
     * -1 makes hasPendingBindings return true before any execution; the constructor's
     * invalidateAll then replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public MainLocationPermissionDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus the five mapped views.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }

    private MainLocationPermissionDialogBindingImpl(DataBindingComponent _bindingComponent, View _root,
        Object[] bindings) {
        super(_bindingComponent, _root, 0,
            (ImageView)bindings[1],
            (ImageView)bindings[2],
            (SuperTextView)bindings[5],
            (TextView)bindings[4],
            (TextView)bindings[3]
            );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
