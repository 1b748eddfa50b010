/*
 * Builds the permission-screen binding: mapBindings fills ten slots from view ids and the include
 * table, and the constructor casts the slots and registers three observed fields, one per row. A
 * whole-row change sets that row's dirty bit. Execution, invalidation and lifecycle owner are all
 * forwarded to the rows in phone, location, storage order.
 */
package com.norlavio.sweetweather.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norlavio.sweetweather.main.R;
import com.coorchice.library.SuperTextView;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class MainRequestPermissionActivityBindingImpl extends MainRequestPermissionActivityBinding {
    /**
     * 10 is the slot count: root (0), the content LinearLayout (1), three rows (2 to 4) and five
     * views found by id (5 to 9).
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The three permission rows are included layouts inside the LinearLayout at index 1
        final String[] includeNames = new String[] {"main_permission_item", "main_permission_item",
            "main_permission_item"};
        final int[] includeIds = new int[] {2, 3, 4};
        final int[] includeLayouts = new int[] {R.layout.main_permission_item,
            R.layout.main_permission_item, R.layout.main_permission_item};
        // Declares that the view in slot 1 holds three includes of main_permission_item, whose
        // bindings go into slots 2, 3 and 4.
        includes.setIncludes(1, includeNames, includeIds, includeLayouts);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(R.id.tv_app_name, 6);
        sViewsWithIds.put(R.id.tv_permission_tip, 7);
        sViewsWithIds.put(R.id.stv_agree_permission, 8);
        sViewsWithIds.put(R.id.tv_exit, 9);
    }

    /**
     * Bit layout: 0x1 is the phone row, 0x2 the location row, 0x4 the storage row, and 0x10 full
     * invalidation. -1 sets every bit until the constructor's invalidateAll replaces it with 16.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final LinearLayout contentLayout;

    public MainRequestPermissionActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map 0 to phone, 1 to location and 2 to storage; any other id reports no
        // change. For example, id 1 with BR._all sets bit 0x2.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    return onChangeInStoragePermission(
                        (MainPermissionItemBinding) object,
                        fieldId);
                }
                return false;
            }
            return onChangeInLocationPermission(
                (MainPermissionItemBinding) object,
                fieldId);
        }
        return onChangeInPhonePermission(
            (MainPermissionItemBinding) object,
            fieldId);
    }

    private boolean onChangeInPhonePermission(MainPermissionItemBinding binding, int fieldId) {
        // Only a whole-row change (BR._all) marks this binding dirty. A change to any single
        // property returns false and leaves the flags as they are.
        if (fieldId == com.norlavio.sweetweather.main.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInLocationPermission(MainPermissionItemBinding binding, int fieldId) {
        if (fieldId == com.norlavio.sweetweather.main.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInStoragePermission(MainPermissionItemBinding binding, int fieldId) {
        if (fieldId == com.norlavio.sweetweather.main.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock before the rows run, so a change that arrives while
        // they run sets a fresh bit and is not lost.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(inPhonePermission);
        ViewDataBinding.executeBindingsOn(inLocationPermission);
        ViewDataBinding.executeBindingsOn(inStoragePermission);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (inPhonePermission.hasPendingBindings() || inLocationPermission.hasPendingBindings()
            || inStoragePermission.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 (0x10) is the full-invalidation bit, kept apart from the three row bits. Each row
            // is invalidated too, so all three rerun on the next execution.
            mDirtyFlags = 16L;
        }
        inPhonePermission.invalidateAll();
        inLocationPermission.invalidateAll();
        inStoragePermission.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (com.norlavio.sweetweather.main.BR.viewModel == variableId) {
            setViewModel((BaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.inPhonePermission.setLifecycleOwner(lifecycleOwner);
        this.inLocationPermission.setLifecycleOwner(lifecycleOwner);
        this.inStoragePermission.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable BaseViewModel viewModel) {
        // Only the reference is stored; no dirty bit is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    private MainRequestPermissionActivityBindingImpl(DataBindingComponent _bindingComponent,
        View _root, Object[] bindings) {
        // 3 is the observed-field count for the rows. Slot 3 is the location row, slot 4 storage
        // and slot 2 phone, matching the parent's parameter order rather than slot order.
        super(_bindingComponent, _root, 3,
            (MainPermissionItemBinding)bindings[3],
            (MainPermissionItemBinding)bindings[4],
            (MainPermissionItemBinding)bindings[2],
            (ImageView)bindings[5],
            (SuperTextView)bindings[8],
            (TextView)bindings[6],
            (TextView)bindings[9],
            (TextView)bindings[7]
            );
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
}
