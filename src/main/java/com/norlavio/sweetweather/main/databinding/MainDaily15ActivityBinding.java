package com.norlavio.sweetweather.main.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * This class holds all of the {@link android.view.View} that have IDs in the
 * layout file and don't require binding expressions.
 * <p><br>
 * Views that are part of binding expressions are in {@link MainDaily15ActivityBindingImpl}.
 */
public abstract class MainDaily15ActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.brimeto.base.ui.widget.CustomRecycleView rvRec;
    @NonNull
    public final com.brimeto.base.ui.widget.CommonTitleBar ctbTitle;
    @NonNull
    public final android.widget.FrameLayout flTipsContainer;
    @NonNull
    public final android.widget.ImageView ivMorningIcon;
    @NonNull
    public final android.widget.ImageView ivNightIcon;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.coorchice.library.SuperTextView stvTips;
    @NonNull
    public final android.widget.TextView tvBottomLeft;
    @NonNull
    public final android.widget.TextView tvBottomRight;
    @NonNull
    public final android.widget.TextView tvDzTopLeft;
    @NonNull
    public final android.widget.TextView tvDzTopRight;
    @NonNull
    public final android.widget.TextView tvMorningText;
    @NonNull
    public final android.widget.TextView tvNightText;
    @NonNull
    public final android.widget.TextView tvRainBottomLeft;
    @NonNull
    public final android.widget.TextView tvRainBottomRight;
    @NonNull
    public final android.widget.TextView tvRainTopLeft;
    @NonNull
    public final android.widget.TextView tvRainTopRight;
    @NonNull
    public final android.view.View viewMiddleHorizontalLine;
    @NonNull
    public final android.view.View viewMiddleVerticalLine;
    @NonNull
    public final android.view.View viewTopBottomLine;

    /**
     * The parameter order must match the order in which MainDaily15ActivityBindingImpl passes its
     * bindings entries. Swapping two views of the same type, such as two TextViews, compiles
     * without error but wires the wrong views.
     */
    protected MainDaily15ActivityBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, com.brimeto.base.ui.widget.CustomRecycleView rvRec, com.brimeto.base.ui.widget.CommonTitleBar ctbTitle, android.widget.FrameLayout flTipsContainer, android.widget.ImageView ivMorningIcon, android.widget.ImageView ivNightIcon, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, com.coorchice.library.SuperTextView stvTips, android.widget.TextView tvBottomLeft, android.widget.TextView tvBottomRight, android.widget.TextView tvDzTopLeft, android.widget.TextView tvDzTopRight, android.widget.TextView tvMorningText, android.widget.TextView tvNightText, android.widget.TextView tvRainBottomLeft, android.widget.TextView tvRainBottomRight, android.widget.TextView tvRainTopLeft, android.widget.TextView tvRainTopRight, android.view.View viewMiddleHorizontalLine, android.view.View viewMiddleVerticalLine, android.view.View viewTopBottomLine) {
        // _localFieldCount is the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRec = rvRec;
        this.ctbTitle = ctbTitle;
        this.flTipsContainer = flTipsContainer;
        this.ivMorningIcon = ivMorningIcon;
        this.ivNightIcon = ivNightIcon;
        this.refreshLayout = refreshLayout;
        this.stvTips = stvTips;
        this.tvBottomLeft = tvBottomLeft;
        this.tvBottomRight = tvBottomRight;
        this.tvDzTopLeft = tvDzTopLeft;
        this.tvDzTopRight = tvDzTopRight;
        this.tvMorningText = tvMorningText;
        this.tvNightText = tvNightText;
        this.tvRainBottomLeft = tvRainBottomLeft;
        this.tvRainBottomRight = tvRainBottomRight;
        this.tvRainTopLeft = tvRainTopLeft;
        this.tvRainTopRight = tvRainTopRight;
        this.viewMiddleHorizontalLine = viewMiddleHorizontalLine;
        this.viewMiddleVerticalLine = viewMiddleVerticalLine;
        this.viewTopBottomLine = viewTopBottomLine;
    }
    /**
     * Assigned only through setViewModel in the subclass; getViewModel returns null until then.
     */
    @Bindable
    protected com.norlavio.sweetweather.main.viewmodel.Daily15VM mViewModel;


    /**
     * Each implementation decides whether setting the view model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.norlavio.sweetweather.main.viewmodel.Daily15VM ViewModel);

    @Nullable
    public com.norlavio.sweetweather.main.viewmodel.Daily15VM getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates main_daily_15_activity with DataBindingUtil's default component. When attachToRoot
     * is true, the inflated layout is added to root.
     */
    @NonNull
    public static MainDaily15ActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Without a parent, layout params on the layout's root element are not applied.
     */
    @NonNull
    public static MainDaily15ActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds to a view already inflated from main_daily_15_activity, using the default component.
     */
    public static MainDaily15ActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overloads take the component as a plain Object; the overloads above pass the
     * default one.
     */
    @Deprecated
    @NonNull
    public static MainDaily15ActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<MainDaily15ActivityBinding>inflateInternal(inflater, com.norlavio.sweetweather.main.R.layout.main_daily_15_activity, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MainDaily15ActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<MainDaily15ActivityBinding>inflateInternal(inflater, com.norlavio.sweetweather.main.R.layout.main_daily_15_activity, null, false, bindingComponent);
    }
    @Deprecated
    public static MainDaily15ActivityBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (MainDaily15ActivityBinding)bind(bindingComponent, view, com.norlavio.sweetweather.main.R.layout.main_daily_15_activity);
    }
}
