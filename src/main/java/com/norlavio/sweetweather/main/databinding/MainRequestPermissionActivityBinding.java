/*
 * Declares the permission screen's binding: three embedded permission-row bindings for location,
 * storage and phone, a logo, an agree button, app-name, exit and tip text views, and a bindable
 * BaseViewModel variable. Static factories inflate R.layout.main_request_permission_activity or
 * bind an existing view, forwarding DataBindingUtil's default component when none is given. The
 * concrete subclass supplies every view through the protected constructor and implements
 * setViewModel. getViewModel returns whatever that setter last stored.
 */
package com.norlavio.sweetweather.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norlavio.sweetweather.main.R;
import com.coorchice.library.SuperTextView;

import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class MainRequestPermissionActivityBinding extends ViewDataBinding {

    /**
     * Read back by getViewModel and written by the subclass's setViewModel. It stays null until a
     * view model is set.
     */
    @Bindable
    protected BaseViewModel viewModel;

    @NonNull
    public final MainPermissionItemBinding inLocationPermission;

    @NonNull
    public final MainPermissionItemBinding inStoragePermission;

    @NonNull
    public final MainPermissionItemBinding inPhonePermission;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final SuperTextView stvAgreePermission;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvPermissionTip;

    /**
     * The three row bindings come first, in location, storage, phone order. The subclass casts its
     * slots to fit this order, which differs from their slot order (phone is slot 2).
     */
    protected MainRequestPermissionActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MainPermissionItemBinding inLocationPermission,
        MainPermissionItemBinding inStoragePermission, MainPermissionItemBinding inPhonePermission,
        ImageView ivLogo, SuperTextView stvAgreePermission, TextView tvAppName, TextView tvExit,
        TextView tvPermissionTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inLocationPermission = inLocationPermission;
        // setContainedBinding makes this binding the container of each row, so a row's rebind
        // request is routed through this binding instead of being scheduled on its own.
        setContainedBinding(this.inLocationPermission);
        this.inStoragePermission = inStoragePermission;
        setContainedBinding(this.inStoragePermission);
        this.inPhonePermission = inPhonePermission;
        setContainedBinding(this.inPhonePermission);
        this.ivLogo = ivLogo;
        this.stvAgreePermission = stvAgreePermission;
        this.tvAppName = tvAppName;
        this.tvExit = tvExit;
        this.tvPermissionTip = tvPermissionTip;
    }

    @NonNull
    public static MainRequestPermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainRequestPermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // With no parent and attachToRoot false, the screen's root comes back detached and the
        // caller must attach it.
        return (MainRequestPermissionActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_request_permission_activity, null, false, _bindingComponent);
    }

    @NonNull
    public static MainRequestPermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainRequestPermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (MainRequestPermissionActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_request_permission_activity, root, attachToRoot, _bindingComponent);
    }

    public static MainRequestPermissionActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainRequestPermissionActivityBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast assumes the view is the root of main_request_permission_activity.
        return (MainRequestPermissionActivityBinding) bind(_bindingComponent, view, R.layout.main_request_permission_activity);
    }

    /**
     * The subclass only stores the argument; nothing is rebound when it changes.
     */
    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        return viewModel;
    }
}
