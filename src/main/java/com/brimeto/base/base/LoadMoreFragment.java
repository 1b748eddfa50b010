/*
 * Adds paging on top of RefreshFragment. It enables load-more with a footer, ends the footer when
 * loadMoreFinishEvent fires and suppresses the loading view during a load-more. dismissDialog uses
 * viewModel.getPage() to choose between ending the refresh and ending the load-more.
 */
package com.brimeto.base.base;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.brimeto.base.viewmodel.LoadMoreViewModel;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;

public abstract class LoadMoreFragment<T extends ViewDataBinding, VM extends LoadMoreViewModel> extends RefreshFragment<T, VM> {
    private RefreshFooter footer;

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // RefreshFragment.dismissDialog has already called finishRefresh, so page 1 ends the
        // refresh twice. Page 2, for example, ends the refresh from super and then the load-more
        // here.
        if (viewModel.getPage() == 1) {
            getRefreshLayout().finishRefresh();
        } else {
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
                    // Reached when a subclass's getRefreshLayout returns null.
                    throw new NullPointerException("加载更多必须设置refreshView");
                } else {
                    // True puts the footer into its end state and stops further load-more; false
                    // finishes at once with success true.
                    if (noMoreData) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    } else {
                        getRefreshLayout().finishLoadMore(0, true, false);
                    }
                }
            }
        });
    }

    protected RefreshFooter createRefreshFooter() {
        // Built from getContext(), so this runs while the fragment is attached; an existing footer
        // is reused.
        return footer == null ? new ClassicsFooter(getContext()) : footer;
    }

    @Override
    public void showDialog(String msg) {
        // Shows the status loading view only when no load-more is in progress.
        if (!getRefreshLayout().isLoading()) {
            super.showDialog(msg);
        }
    }
}
