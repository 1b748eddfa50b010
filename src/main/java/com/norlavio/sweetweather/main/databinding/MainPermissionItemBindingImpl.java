/*
 * Concrete permission-row binding: it maps the row's six views into slots by id, passes them to
 * the parent constructor, and schedules a first rebind. No variables or observables are declared,
 * so executeBindings only resets the dirty flag that invalidateAll sets, and hasPendingBindings
 * reports that flag. A parent binding that contains this row drives these calls through
 * executeBindingsOn and invalidateAll.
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

public class MainPermissionItemBindingImpl extends MainPermissionItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot order 1 to 5 must match the constructor casts: slot 1 is the type icon and slot
        // 5 the check icon, while slot 0 is the root.
        sViewsWithIds.put(R.id.iv_permission_type_ic, 1);
        sViewsWithIds.put(R.id.tv_permission_name, 2);
        sViewsWithIds.put(R.id.tv_permission_require, 3);
        sViewsWithIds.put(R.id.tv_permission_desc, 4);
        sViewsWithIds.put(R.id.iv_check, 5);
    }

    private long mDirtyFlags = -1L;

    public MainPermissionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }

    private MainPermissionItemBindingImpl(DataBindingComponent _bindingComponent, View _root,
        Object[] bindings) {
        // Slot 0 goes straight into the inherited public rootLayout field, which is why the lines
        // below can use it without a local copy.
        super(_bindingComponent, _root, 0,
            (ConstraintLayout)bindings[0],
            (ImageView)bindings[5],
            (ImageView)bindings[1],
            (TextView)bindings[4],
            (TextView)bindings[2],
            (TextView)bindings[3]
            );
        rootLayout.setTag(null);
        setRootTag(_root);
        // Sets the dirty flag to 1 and requests a rebind, so executeBindings runs once pending
        // bindings are processed.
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
