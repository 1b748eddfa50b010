/*
 * Abstract binding for the privacy-policy dialog. It holds the close icon, the agree button, the
 * content text and the disagree text found in R.layout.main_dialog_privacy_policy. It can be
 * inflated standalone, inflated into a parent, or bound to an existing root. Each route ends in
 * ViewDataBinding.inflateInternal or bind with the default DataBindingComponent unless one is
 * passed. With no variables, it serves only as typed access to these views.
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

/**
 * Holds the four id-bearing views of R.layout.main_dialog_privacy_policy. The layout has no
 * variables; PrivacyPolicyDialog binds the root with DataBindingUtil.bind.
 */
public abstract class MainDialogPrivacyPolicyBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final SuperTextView stvAgree;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDisagree;

    /**
     * The view arguments come from MainDialogPrivacyPolicyBindingImpl's binding slots, in the
     * order that constructor hands them over.
     */
    protected MainDialogPrivacyPolicyBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivClose, SuperTextView stvAgree, TextView tvContent,
        TextView tvDisagree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.stvAgree = stvAgree;
        this.tvContent = tvContent;
        this.tvDisagree = tvDisagree;
    }

    @NonNull
    public static MainDialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainDialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // With a null root, the dialog content is inflated detached. Layout parameters declared on
        // its root element are not resolved against any parent.
        return (MainDialogPrivacyPolicyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_dialog_privacy_policy, null, false, _bindingComponent);
    }

    @NonNull
    public static MainDialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainDialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // Use this form when a parent should supply layout parameters. When attachToRoot is true,
        // the content is also added to root.
        return (MainDialogPrivacyPolicyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_dialog_privacy_policy, root, attachToRoot, _bindingComponent);
    }

    public static MainDialogPrivacyPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainDialogPrivacyPolicyBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // The cast holds only when view is the root of main_dialog_privacy_policy.
        return (MainDialogPrivacyPolicyBinding) bind(_bindingComponent, view, R.layout.main_dialog_privacy_policy);
    }
}
