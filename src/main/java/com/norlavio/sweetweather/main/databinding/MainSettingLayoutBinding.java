/*
 * Exposes the settings screen's title bar and its three SuperTextView rows as typed final fields,
 * and holds a BaseViewModel that callers can set and read back. The static inflate and bind
 * methods resolve main_setting_layout through ViewDataBinding. The overloads without a component
 * forward the default binding component to the deprecated ones, which do the cast. The subclass
 * that layout maps to passes the four views into the protected constructor in the order title,
 * privacy policy, user agreement, contact us.
 */
package com.norlavio.sweetweather.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * This class holds all of the {@link android.view.View} that have IDs in the
 * layout file and don't require binding expressions.
 * <p><br>
 * Views that are part of binding expressions are in {@link MainSettingLayoutBindingImpl}.
 */
public abstract class MainSettingLayoutBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.brimeto.base.ui.widget.CommonTitleBar ctbTitle;
    @NonNull
    public final com.coorchice.library.SuperTextView stvPrivacyPolicy;
    @NonNull
    public final com.coorchice.library.SuperTextView stvUserAgreement;
    @NonNull
    public final com.coorchice.library.SuperTextView stvContactUs;

    /**
     * The argument order must match what the subclass passes; three parameters share the
     * SuperTextView type, so a swap would still compile yet put the wrong row in a field.
     */
    protected MainSettingLayoutBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, com.brimeto.base.ui.widget.CommonTitleBar ctbTitle, com.coorchice.library.SuperTextView stvPrivacyPolicy, com.coorchice.library.SuperTextView stvUserAgreement, com.coorchice.library.SuperTextView stvContactUs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctbTitle = ctbTitle;
        this.stvPrivacyPolicy = stvPrivacyPolicy;
        this.stvUserAgreement = stvUserAgreement;
        this.stvContactUs = stvContactUs;
    }

    /**
     * getViewModel returns whatever setViewModel last stored, null included.
     */
    @Bindable
    protected me.goldze.mvvmhabit.base.BaseViewModel mViewModel;

    public abstract void setViewModel(@Nullable me.goldze.mvvmhabit.base.BaseViewModel ViewModel);

    @Nullable
    public me.goldze.mvvmhabit.base.BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MainSettingLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainSettingLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainSettingLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainSettingLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated tree to root; false with a non-null root only
        // borrows its layout parameters.
        return androidx.databinding.ViewDataBinding.<MainSettingLayoutBinding>inflateInternal(inflater, com.norlavio.sweetweather.main.R.layout.main_setting_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MainSettingLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<MainSettingLayoutBinding>inflateInternal(inflater, com.norlavio.sweetweather.main.R.layout.main_setting_layout, null, false, bindingComponent);
    }
    @Deprecated
    public static MainSettingLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Expects a view already inflated from main_setting_layout; the layout id is passed so the
        // matching binding class is used.
        return (MainSettingLayoutBinding)bind(bindingComponent, view, com.norlavio.sweetweather.main.R.layout.main_setting_layout);
    }
}
