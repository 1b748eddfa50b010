/*
 * Adds paging on top of RefreshActivity. It enables load-more with a footer, closes the footer
 * when the view model's loadMoreFinishEvent fires, and keeps the status loading view hidden while
 * a load-more runs. viewModel.getPage() decides whether the last request was the first page.
 */
package com.brimeto.base.base;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.brimeto.base.viewmodel.LoadMoreViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

public abstract class LoadMoreActivity<V extends ViewDataBinding, VM extends LoadMoreViewModel> extends RefreshActivity<V, VM> {
    private RefreshFooter footer;

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // RefreshActivity.dismissDialog has already finished the refresh; for pages other than 1
        // the footer is closed as well. Page 3, for example, ends both the refresh and the
        // load-more.
        if (viewModel.getPage() != 1) {
            getRefreshLayout().finishLoadMore();
        }
    }

    @CallSuper
    @Override
    public void initData() {
        // Runs after super, which disables load-more, so load-more ends up enabled.
        super.initData();
        getRefreshLayout().setEnableLoadMore(true);
        footer = createRefreshFooter();
        getRefreshLayout().setRefreshFooter(footer);
    }

    @CallSuper
    @Override
    public void initViewObservable() {
        //加载更多完成
        viewModel.loadMoreFinishEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean noMoreData) {
                if (getRefreshLayout() == null) {
                    throw new NullPointerException("加载更多必须设置refreshView");
                } else {
                    // Arguments are delay 0, success true, and the no-more-data flag; with true
                    // the footer shows its end state and stops further load-more.
                    if (noMoreData) {
                        getRefreshLayout().finishLoadMore(0, true, true);
                    } else {
                        getRefreshLayout().finishLoadMore(0, true, false);
                    }
                }
            }
        });
    }

    protected RefreshFooter createRefreshFooter() {
        // Reuses the existing footer when initData runs again, so setRefreshFooter gets the same
        // instance.
        return footer == null ? new ClassicsFooter(this) : footer;
    }

    @Override
    public void showDialog(String msg) {
        // While the footer is loading, the status layout's loading view is not shown on top of it.
        if (!getRefreshLayout().isLoading()) {
            super.showDialog(msg);
        }
    }
}
