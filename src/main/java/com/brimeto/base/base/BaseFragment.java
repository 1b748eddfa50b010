/*
 * Provides the fragment counterpart of BaseActivity, built on BaseCacheFragment. It wires the
 * status layout the same way through initData, but searches for a container only inside the
 * fragment's own root view. Page statistics follow the fragment's user-visibility callbacks
 * instead of onResume and onPause. Each visible callback reports a page start and each invisible
 * one a page end, all gated by isPageStatEnabled.
 */
package com.brimeto.base.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ScrollingView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.brimeto.base.R;
import com.brimeto.base.ui.widget.ViewStatusLayout;
import com.calsario.IPageView;
import com.calsario.StatisticsUtils;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseCacheFragment<V, VM> implements IPageView {
    protected ViewStatusLayout statusLayout;

    /**
     * Returns null while the fragment has no context; the builder then keeps a null container and
     * no layout is attached. The layout rules match BaseActivity.createStatusView.
     */
    private FrameLayout createStatusView(ViewGroup parent) {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        FrameLayout statusView = new FrameLayout(context);
        statusView.setId(R.id.view_status_container);
        ViewGroup.LayoutParams params;
        if (parent instanceof ConstraintLayout) {
            params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            ((ConstraintLayout.LayoutParams) params).topToBottom = R.id.ctb_title;
            ((ConstraintLayout.LayoutParams) params).bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            ((ConstraintLayout.LayoutParams) params).startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        } else if (parent instanceof RelativeLayout) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, R.id.ctb_title);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        parent.addView(statusView, params);
        return statusView;
    }

    /**
     * view is the root returned by getView(). Only the first call with the feature enabled
     * attaches a layout.
     */
    private void initViewStatusLayout(View view) {
        if (!isViewStatusEnabled()) {
            return;
        }
        if (statusLayout != null) {
            return;
        }
        ViewStatusLayout.Builder builder = createViewStatusBuilder();
        if (builder.getContainer() == null) {
            builder.setContainer(findStatusContainer(view));
        }
        if (builder.getContainer() != null) {
            statusLayout = builder.attach();
        }
    }

    private void registerUCObserver() {
        // Observes with the fragment as lifecycle owner, and ignores statuses while no layout is
        // attached.
        viewModel.getUC().getViewStatusEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                if (statusLayout != null) {
                    statusLayout.switchView(status);
                }
            }
        });
    }

    /**
     * Searches in this order: an existing view_status_container in the subtree; null for a root
     * that is not a ViewGroup or that is a ScrollingView; the root if it is empty; a new container
     * below ctb_title if the root holds one; otherwise the root. For example, a NestedScrollView
     * root yields null, so that fragment gets no status layout. Unlike the activity version, it
     * never descends into a child.
     */
    protected ViewGroup findStatusContainer(View view) {
        ViewGroup statusContainer = view.findViewById(R.id.view_status_container);
        if (statusContainer != null) {
            return statusContainer;
        }
        if (view instanceof ViewGroup) {
            if (view instanceof ScrollingView) {
                // scrolling containers are not used as status containers
                return null;
            }
            ViewGroup parent = (ViewGroup) view;
            if (parent.getChildCount() == 0) {
                return parent;
            }
            // 判断是否能添在TitleBar下面
            View target = parent.findViewById(R.id.ctb_title);
            if (target != null) {
                return createStatusView(parent);
            } else {
                return parent;
            }
        } else {
            return null;
        }
    }

    @Override
    public void dismissDialog() {
        if (statusLayout != null) {
            statusLayout.dismissLoading();
        }
    }

    /**
     * Same as the activity defaults except for the no-network tip text.
     */
    protected ViewStatusLayout.Builder createViewStatusBuilder() {
        return new ViewStatusLayout.Builder()
                .setNoDataTip("暂无数据")
                .setNoDataResId(R.mipmap.ic_no_data)
                .setNoNetworkTip("网络不稳定，请重试")
                .setNoNetworkResId(R.mipmap.ic_no_no_network);
    }

    @Override
    public String getPageName() {
        return getClass().getCanonicalName();
    }

    @CallSuper
    @Override
    public void initData() {
        registerUCObserver();
        // Uses getView(), so this must run after onCreateView has returned the root.
        initViewStatusLayout(getView());
        super.initData();
    }

    @CallSuper
    @Override
    public void onFirstUserInvisible() {
        // Page reports pair up: the two invisible callbacks report an end, and the two visible
        // ones report a start.
        super.onFirstUserInvisible();
        if (isPageStatEnabled()) {
            StatisticsUtils.onPageEnd(getContext(), this);
        }
    }

    @CallSuper
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        if (isPageStatEnabled()) {
            StatisticsUtils.onPageStart(getContext(), this);
        }
    }

    @CallSuper
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (isPageStatEnabled()) {
            StatisticsUtils.onPageEnd(getContext(), this);
        }
    }

    @CallSuper
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (isPageStatEnabled()) {
            StatisticsUtils.onPageStart(getContext(), this);
        }
    }

    @Override
    public void showDialog(String msg) {
        if (statusLayout != null) {
            statusLayout.showLoading(msg);
        }
    }

    /**
     * Defaults to reporting; note the opposite sense from BaseActivity.isPageStatDisabled.
     */
    protected boolean isPageStatEnabled() {
        return true;
    }

    protected boolean isViewStatusEnabled() {
        return true;
    }

    @Override
    public String getPageId() {
        // Null id and value; fragments that need them for statistics override these.
        return null;
    }

    @Override
    public HashMap<String, Object> getPageValue() {
        return null;
    }
}
