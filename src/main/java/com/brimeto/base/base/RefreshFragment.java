/*
 * Provides the fragment counterpart of RefreshActivity, typed on the RefreshLayout interface. It
 * installs a header, disables load-more, ends the refresh on each dismiss and hides the loading
 * view during a pull refresh. Retry on the no-network view calls viewModel.requestData directly
 * rather than animating the header.
 */
package com.brimeto.base.base;

import androidx.databinding.ViewDataBinding;

import com.brimeto.base.ui.widget.ViewStatusLayout;
import com.brimeto.base.viewmodel.RefreshViewModel;
import com.brimeto.base.widget.refresh.WeatherRefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public abstract class RefreshFragment<T extends ViewDataBinding, VM extends RefreshViewModel> extends BaseFragment<T, VM> {
    private RefreshHeader header;

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Runs on every dismiss, whether or not a refresh is in progress.
        getRefreshLayout().finishRefresh();
    }

    protected abstract RefreshLayout getRefreshLayout();

    @Override
    protected ViewStatusLayout.Builder createViewStatusBuilder() {
        return super.createViewStatusBuilder().setNoNetworkBtnTip("刷新试试").setRetryClickListener(v -> {
            // 刷新
            viewModel.requestData();
        });
    }

    protected RefreshHeader createRefreshHeader() {
        // Built from getContext(), so this runs while attached; an existing header is reused.
        return header == null ? new WeatherRefreshHeader(getContext()) : header;
    }

    @Override
    public void initData() {
        super.initData();
        // Load-more starts disabled; LoadMoreFragment turns it back on after this call.
        getRefreshLayout().setEnableLoadMore(false);
        header = createRefreshHeader();
        getRefreshLayout().setRefreshHeader(header);
    }

    @Override
    public void showDialog(String msg) {
        // While the header is refreshing, the status loading view is not shown on top of it.
        if (!getRefreshLayout().isRefreshing()) {
            super.showDialog(msg);
        }
    }
}
