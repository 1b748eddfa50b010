/*
 * Gives typed access to the close icon, location icon, open-permission button and two text views
 * of the location-permission dialog layout. It also offers static factories that inflate that
 * layout or bind a view already inflated from it. Each overload without a component argument
 * forwards DataBindingUtil's default component to the overload that takes one, and those reach
 * ViewDataBinding with R.layout.main_location_permission_dialog. The views arrive through the
 * protected constructor from a concrete subclass. No bindable variable is declared here, so
 * callers work only with the view fields.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.R;
import com.coorchice.library.SuperTextView;

public abstract class MainLocationPermissionDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLocation;

    @NonNull
    public final SuperTextView stvOpenLocationPermission;

    @NonNull
    public final TextView tvCareServe;

    @NonNull
    public final TextView tvCareServeLabel;

    /**
     * Each view is stored once in a final field. _localFieldCount is handed to ViewDataBinding as
     * the number of observed fields the subclass will track.
     */
    protected MainLocationPermissionDialogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivClose, ImageView ivLocation,
        SuperTextView stvOpenLocationPermission, TextView tvCareServe,
        TextView tvCareServeLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivLocation = ivLocation;
        this.stvOpenLocationPermission = stvOpenLocationPermission;
        this.tvCareServe = tvCareServe;
        this.tvCareServeLabel = tvCareServeLabel;
    }

    @NonNull
    public static MainLocationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainLocationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent with attachToRoot false returns the dialog's root detached, so the caller
        // must place it, for example as a dialog's content view.
        return (MainLocationPermissionDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_location_permission_dialog, null, false, _bindingComponent);
    }

    @NonNull
    public static MainLocationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainLocationPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (MainLocationPermissionDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_location_permission_dialog, root, attachToRoot, _bindingComponent);
    }

    public static MainLocationPermissionDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainLocationPermissionDialogBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The view should be the root of this layout. The cast relies on the binding found for
        // R.layout.main_location_permission_dialog being a subclass of this class.
        return (MainLocationPermissionDialogBinding) bind(_bindingComponent, view, R.layout.main_location_permission_dialog);
    }
}
