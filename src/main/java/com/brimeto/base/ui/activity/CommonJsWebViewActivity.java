package com.brimeto.base.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.brimeto.base.R;
import com.brimeto.base.base.BaseActivity;
import com.brimeto.base.databinding.CommonJsWebviewActivityBinding;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Web page on the JS-bridge WebView; subclasses register their bridge handlers in initData and set
 * the page to open in initialUrl.
 */
public class CommonJsWebViewActivity extends BaseActivity<CommonJsWebviewActivityBinding, BaseViewModel> {
    /** The page loadInitialUrl opens. */
    protected String initialUrl;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.common_js_webview_activity;
    }

    /**
     * The layout binds no variable, so any id is accepted.
     */
    @Override
    public int initVariableId() {
        return 0;
    }

    /**
     * The page itself shows loading and errors.
     */
    @Override
    protected boolean isViewStatusEnabled() {
        return false;
    }

    /**
     * Loads initialUrl; an empty one loads nothing.
     */
    protected void loadInitialUrl() {
        if (!TextUtils.isEmpty(initialUrl)) {
            binding.webView.loadUrl(initialUrl);
        }
    }
}
