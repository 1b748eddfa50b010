/*
 * Gives typed access to the views of one permission row: its root ConstraintLayout, a type icon, a
 * check icon, and name, requirement and description text views. It also offers static factories
 * that inflate R.layout.main_permission_item or bind a view already inflated from it. Overloads
 * without a component argument pass DataBindingUtil's default component on to the ones that take
 * it. The activity binding in this package holds three instances of this class, one per permission
 * row, so a change to these fields affects all three rows.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.R;

public abstract class MainPermissionItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivPermissionTypeIc;

    @NonNull
    public final TextView tvPermissionDesc;

    @NonNull
    public final TextView tvPermissionName;

    @NonNull
    public final TextView tvPermissionRequire;

    /**
     * The parameter order is the order in which the subclass casts its slots. The root layout is
     * exposed as a public field here, so callers can act on the whole row.
     */
    protected MainPermissionItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout rootLayout, ImageView ivCheck,
        ImageView ivPermissionTypeIc, TextView tvPermissionDesc, TextView tvPermissionName,
        TextView tvPermissionRequire) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivCheck = ivCheck;
        this.ivPermissionTypeIc = ivPermissionTypeIc;
        this.tvPermissionDesc = tvPermissionDesc;
        this.tvPermissionName = tvPermissionName;
        this.tvPermissionRequire = tvPermissionRequire;
    }

    @NonNull
    public static MainPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        return (MainPermissionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_permission_item, null, false, _bindingComponent);
    }

    @NonNull
    public static MainPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // When root is non-null and attachToRoot is false, root only supplies layout parameters
        // and the row is returned unattached.
        return (MainPermissionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_permission_item, root, attachToRoot, _bindingComponent);
    }

    public static MainPermissionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainPermissionItemBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast assumes the view was inflated from main_permission_item.
        return (MainPermissionItemBinding) bind(_bindingComponent, view, R.layout.main_permission_item);
    }
}
