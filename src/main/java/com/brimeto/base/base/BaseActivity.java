/*
 * Provides the base activity for data-binding screens. It attaches a ViewStatusLayout that shows
 * loading, no-data and no-network views, reports page start and end to StatisticsUtils from
 * onResume and onPause, pins the font scale to 1.0 and requests portrait when created in
 * landscape. initData registers an observer on the view model's view-status event, attaches the
 * status layout and only then calls super. showDialog and dismissDialog drive the status layout's
 * loading view and do not call the superclass versions. Subclasses switch features off through
 * isViewStatusEnabled and isPageStatDisabled, and can extend the builder.
 */
package com.brimeto.base.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.brimeto.base.R;
import com.brimeto.base.ui.widget.ViewStatusLayout;
import com.calsario.IPageView;
import com.calsario.StatisticsUtils;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.HabitBaseActivity;
import me.goldze.mvvmhabit.utils.AppUtils;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends HabitBaseActivity<V, VM> implements IPageView {
    /**
     * Stays null until initViewStatusLayout attaches a layout, and stays null for good when the
     * feature is disabled or no container is found, so every use checks for null first.
     */
    protected ViewStatusLayout statusLayout;
    /**
     * Created on the first getMainHandler call and reused after that.
     */
    private Handler mainHandler;

    /**
     * Adds a FrameLayout with id view_status_container to parent. Inside a ConstraintLayout or
     * RelativeLayout it fills the space below ctb_title so the title bar stays visible; any other
     * parent gets plain MATCH_PARENT params and the container may cover the title.
     */
    private FrameLayout createStatusView(ViewGroup parent) {
        FrameLayout statusView = new FrameLayout(this);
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
     * Attaches at most once per activity. A container already set by an overriding
     * createViewStatusBuilder wins; otherwise findStatusContainer supplies one. If both give null,
     * nothing is attached and showDialog, dismissDialog and status events do nothing.
     */
    private void initViewStatusLayout() {
        if (!isViewStatusEnabled()) {
            return;
        }
        if (statusLayout != null) {
            return;
        }
        ViewStatusLayout.Builder builder = createViewStatusBuilder();
        if (builder.getContainer() == null) {
            builder.setContainer(findStatusContainer());
        }
        if (builder.getContainer() != null) {
            statusLayout = builder.attach();
        }
    }

    private void registerUCObserver() {
        // Hands the Integer status straight to switchView; events that arrive while statusLayout
        // is null are dropped.
        viewModel.getUC().getViewStatusEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                if (statusLayout != null) {
                    statusLayout.switchView(status);
                }
            }
        });
    }

    @Override
    protected View findTargetView() {
        // Returns the title bar when it exists, else the first child of the content frame, else
        // null when that frame is empty.
        View target = findViewById(R.id.ctb_title);
        if (target != null) {
            return target;
        }
        ViewGroup content = findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            target = content.getChildAt(0);
        }
        return target;
    }

    /**
     * Sets the default no-data and no-network tips and images; subclasses such as RefreshActivity
     * call super and chain more setters onto the result.
     */
    protected ViewStatusLayout.Builder createViewStatusBuilder() {
        return new ViewStatusLayout.Builder()
                .setNoDataTip("暂无数据")
                .setNoDataResId(R.mipmap.ic_no_data)
                .setNoNetworkTip("无网络，请先检查网络连接")
                .setNoNetworkResId(R.mipmap.ic_no_no_network);
    }

    @Override
    public void dismissDialog() {
        if (statusLayout != null) {
            statusLayout.dismissLoading();
        }
    }

    protected Handler getMainHandler() {
        if (mainHandler == null) {
            // Bound to the main looper, so runnables posted through it run on the UI thread.
            mainHandler = new Handler(getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Searches in this order: an existing view_status_container anywhere; the content frame if it
     * is empty; the content frame if its first child is not a ViewGroup; that root layout if it
     * has no children; a new container below ctb_title if the root holds a title; otherwise the
     * root itself. For example, a ConstraintLayout root holding ctb_title and a list gets a new
     * FrameLayout constrained under the title. Only the first child of the content frame is
     * inspected.
     */
    protected ViewGroup findStatusContainer() {
        ViewGroup statusContainer = findViewById(R.id.view_status_container);
        if (statusContainer != null) {
            return statusContainer;
        }
        ViewGroup content = findViewById(android.R.id.content);
        if (content.getChildCount() == 0) {
            return content;
        }
        ViewGroup parent = content;
        View child = parent.getChildAt(0);
        if (!(child instanceof ViewGroup)) {
            return parent;
        }
        parent = (ViewGroup) child;
        if (parent.getChildCount() == 0) {
            return parent;
        }
        // 判断是否能添在TitleBar下面
        View title = parent.findViewById(R.id.ctb_title);
        if (title != null) {
            return createStatusView(parent);
        } else {
            return parent;
        }
    }

    @Override
    public String getPageName() {
        return getClass().getCanonicalName();
    }

    /**
     * Runs on every resource lookup, so a system font scale of 1.3 is rewritten to 1.0 and
     * applied, and text sizes ignore the user's font setting. updateConfiguration runs only when
     * the scale differs, so later calls see 1.0 and skip it.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration config = resources.getConfiguration();
            if (config != null) {
                if (config.fontScale != 1.0f) {
                    config.fontScale = 1.0f;
                    resources.updateConfiguration(config, resources.getDisplayMetrics());
                }
            }
        }
        return resources;
    }

    @CallSuper
    @Override
    public void initData() {
        // Registering and attaching before super.initData means statusLayout already exists for
        // whatever runs in super.initData and after it in overrides.
        registerUCObserver();
        initViewStatusLayout();
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.fixAndroidTransWindow(this);
        super.onCreate(savedInstanceState);
        // This goes through the overridden setRequestedOrientation below, so on API 26 a
        // translucent or floating activity keeps its orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause callback always runs; only the page-end report depends on isPageStatDisabled,
        // mirroring onResume so that every start gets a matching end.
        StatisticsUtils.onPause(this);
        if (!isPageStatDisabled()) {
            StatisticsUtils.onPageEnd(this, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.onResume(this);
        if (!isPageStatDisabled()) {
            StatisticsUtils.onPageStart(this, this);
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 上透明或浮动窗口的 Activity 不设置方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && AppUtils.isTranslucentOrFloating(this)) {
            return;
        }
        // Reached on every other API level, and on API 26 for opaque, non-floating activities.
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    public void showDialog(String msg) {
        // The loading view appears only when a status layout was attached; otherwise the request
        // is ignored.
        if (statusLayout != null) {
            statusLayout.showLoading(msg);
        }
    }

    /**
     * Override to return true to stop page start and end reports while keeping the onResume and
     * onPause calls.
     */
    protected boolean isPageStatDisabled() {
        return false;
    }

    /**
     * Returning false leaves statusLayout null, which turns showDialog, dismissDialog and status
     * events into no-ops.
     */
    protected boolean isViewStatusEnabled() {
        return true;
    }

    @Override
    public String getPageId() {
        // Null id and value; screens that need them for statistics override these.
        return null;
    }

    @Override
    public HashMap<String, Object> getPageValue() {
        return null;
    }
}
