/*
 * Lets a fragment reuse its view across onCreateView calls. When isViewCacheEnabled returns true
 * and a view was built before, the old view is detached from its parent and returned instead of
 * inflating a new one. onViewCreated then skips the superclass setup for that reused view.
 * fromCache carries this choice from onCreateView to onViewCreated.
 */
package com.brimeto.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.base.HabitBaseFragment;

public abstract class BaseCacheFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends HabitBaseFragment<V, VM> {
    /**
     * Holds the last created view; while caching is disabled it is replaced on every onCreateView.
     */
    protected View cachedView;
    // 标记onCreateView()是否从缓存中获取view
    private boolean fromCache;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (cachedView == null || !isViewCacheEnabled()) {
            cachedView = super.onCreateView(inflater, container, savedInstanceState);
            fromCache = false;
        } else {
            fromCache = true;
            // 从父容器中移除，方便重新加入
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
        }
        return cachedView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The superclass setup has already run on a reused view, so it runs only for a freshly
        // created one.
        if (!fromCache) {
            super.onViewCreated(view, savedInstanceState);
        }
    }

    /**
     * Caching is off by default; subclasses return true to keep their view.
     */
    protected boolean isViewCacheEnabled() {
        return false;
    }
}
