/*
 * Base for pull-to-refresh activities around a SmartRefreshLayout that the subclass supplies. It
 * installs a header, disables load-more, adds a retry button to the no-network view that starts
 * autoRefresh, and ends the refresh whenever dismissDialog runs. It also keeps the status loading
 * view hidden during a pull refresh.
 */
package com.brimeto.base.base;

import androidx.annotation.CallSuper;
import androidx.databinding.ViewDataBinding;

import com.brimeto.base.ui.widget.ViewStatusLayout;
import com.brimeto.base.viewmodel.RefreshViewModel;
import com.brimeto.base.widget.refresh.WeatherRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

public abstract class RefreshActivity<V extends ViewDataBinding, VM extends RefreshViewModel> extends BaseActivity<V, VM> {
    private RefreshHeader header;

    @Override
    protected ViewStatusLayout.Builder createViewStatusBuilder() {
        return super.createViewStatusBuilder().setNoNetworkBtnTip("刷新试试").setRetryClickListener(v -> {
            // 刷新
            getRefreshLayout().autoRefresh();
        });
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Runs on every dismiss, whether or not a refresh is in progress.
        getRefreshLayout().finishRefresh();
    }

    /**
     * Called from initData, showDialog, dismissDialog and the retry click, so it must return the
     * layout by the time initData runs.
     */
    protected abstract SmartRefreshLayout getRefreshLayout();

    protected RefreshHeader createRefreshHeader() {
        // Reuses the existing header when initData runs again.
        return header == null ? new WeatherRefreshHeader(this) : header;
    }

    @CallSuper
    @Override
    public void initData() {
        super.initData();
        getRefreshLayout().setEnableLoadMore(false);
        header = createRefreshHeader();
        getRefreshLayout().setRefreshHeader(header);
    }

    @Override
    public void showDialog(String msg) {
        // While the header is refreshing, its animation is the only progress shown.
        if (!getRefreshLayout().isRefreshing()) {
            super.showDialog(msg);
        }
    }
}
