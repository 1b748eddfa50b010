/*
 * Finds the four views of the privacy-policy dialog by id and passes them to
 * MainDialogPrivacyPolicyBinding. With no expressions or observed fields, executeBindings only
 * clears the dirty flag. setVariable accepts anything without storing it. mDirtyFlags only tracks
 * whether the one initial pass has run.
 */
package com.norlavio.sweetweather.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.R;
import com.coorchice.library.SuperTextView;

public class MainDialogPrivacyPolicyBindingImpl extends MainDialogPrivacyPolicyBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, so the ids take 1 to 4 and the size passed below is 5.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.stv_agree, 3);
        sViewsWithIds.put(R.id.tv_disagree, 4);
    }

    /**
     * All bits set until the first pass, so hasPendingBindings is true before then.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public MainDialogPrivacyPolicyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root LinearLayout at 0 and the four id-mapped views at 1 to 4.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    private MainDialogPrivacyPolicyBindingImpl(DataBindingComponent _bindingComponent, View _root,
        Object[] bindings) {
        // Slots are numbered by id but passed in the superclass's parameter order, so slot 3
        // (stv_agree) is the second argument and slot 2 (tv_content) is the third.
        super(_bindingComponent, _root, 0,
            (ImageView)bindings[1],
            (SuperTextView)bindings[3],
            (TextView)bindings[2],
            (TextView)bindings[4]
            );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(_root);
        // Sets the flag and schedules a pass, which only clears it again.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no expressions.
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
            // Any nonzero value marks work pending. 1 is enough, since nothing reads individual
            // bits.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, so callers are never told a variable is unknown. The value is
        // discarded.
        return true;
    }
}
