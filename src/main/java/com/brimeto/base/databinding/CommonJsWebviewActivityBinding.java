/*
 * Abstract generated binding for common_js_webview_activity: its inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout id, and bind goes through the data-binding
 * mapper, which picks CommonJsWebviewActivityBindingImpl by the root view's tag. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.brimeto.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brimeto.base.R;
import com.brimeto.tbsjsbridge.BridgeWebView;

/**
 * Holds the id-bearing view of R.layout.common_js_webview_activity; the layout has no variables.
 */
public abstract class CommonJsWebviewActivityBinding extends ViewDataBinding {
    @NonNull
    public final BridgeWebView webView;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
     */
    protected CommonJsWebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BridgeWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view.
     */
    @NonNull
    public static CommonJsWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonJsWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommonJsWebviewActivityBinding>inflateInternal(inflater, R.layout.common_js_webview_activity, root, attachToRoot, component);
    }

    /**
     * No parent: the root view gets no layout parameters from a container and is not attached.
     */
    @NonNull
    public static CommonJsWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonJsWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<CommonJsWebviewActivityBinding>inflateInternal(inflater, R.layout.common_js_webview_activity, null, false, component);
    }

    public static CommonJsWebviewActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonJsWebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper returns CommonJsWebviewActivityBindingImpl for this
        // layout id, after checking the view's tag.
        return (CommonJsWebviewActivityBinding)bind(component, view, R.layout.common_js_webview_activity);
    }
}
