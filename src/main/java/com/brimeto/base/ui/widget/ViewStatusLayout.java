/*
 * The constructor builds all three state views once from the Builder's settings and stacks them in
 * one frame: no data and no network fill it, and loading is a small dark box in the centre.
 * switchView, showLoading and dismissLoading set the child visibilities, then updateVisibility
 * hides the whole layout when no child is visible. That way the content underneath shows and
 * receives touches again. The layout starts in the content state, so it is hidden.
 */
package com.brimeto.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * The screen states laid over a page's content: loading, no data and no network (with a retry
 * button). Built by {@link Builder#attach()} into a container of the page; switchView takes the
 * view-status codes of BaseViewModel.viewSwitch. While the content shows, the layout is gone.
 */
public class ViewStatusLayout extends FrameLayout {

    /**
     * Retry button text used when the builder's button tip is null or empty.
     */
    private static final String DEFAULT_RETRY_TIP = "刷新试试";

    private final View loadingView;
    private final TextView loadingTip;
    private final View noDataView;
    private final View noNetworkView;

    private ViewStatusLayout(Builder builder) {
        // The builder's container must be set before attach, because its context builds every view
        // here.
        super(builder.container.getContext());
        Context context = getContext();
        // The layout itself takes no clicks; touches are blocked only by the opaque, clickable
        // state views.
        setClickable(false);
        // With no outline, the raised Z draws no shadow around the layout.
        setOutlineProvider(null);
        // above content views that carry an elevation (cards)
        setTranslationZ(dp(100));

        // No retry listener is passed here, so the no-data state never has a button.
        noDataView = statusView(context, builder.noDataResId, builder.noDataTip, null, null);
        // With no retry listener set, the no-network state also gets no button, whatever button
        // tip is given.
        noNetworkView = statusView(context, builder.noNetworkResId, builder.noNetworkTip,
                TextUtils.isEmpty(builder.noNetworkBtnTip) ? DEFAULT_RETRY_TIP : builder.noNetworkBtnTip,
                builder.retryClickListener);

        LinearLayout loading = new LinearLayout(context);
        loading.setOrientation(LinearLayout.VERTICAL);
        loading.setGravity(Gravity.CENTER);
        loading.setPadding(dp(20), dp(16), dp(20), dp(16));
        // Black at alpha 0xB3 (179 of 255, about 70% opaque) behind the white tip text.
        loading.setBackgroundColor(0xB3000000);
        loading.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(36), dp(36)));
        loadingTip = new TextView(context);
        loadingTip.setTextColor(Color.WHITE);
        loadingTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        loadingTip.setPadding(0, dp(8), 0, 0);
        loading.addView(loadingTip);
        loadingView = loading;

        // The order of adding sets the drawing order: loading is added last, so it draws over no
        // data or no network when both show.
        addView(noDataView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(noNetworkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A freshly attached layout starts in the content state and is therefore gone.
        switchView(BaseViewModel.VIEW_STATUS_CONTENT);
    }

    /**
     * A full-size, opaque view: picture, tip and, when a retry listener is given, a retry button.
     */
    private View statusView(Context context, int imageResId, String tip, String buttonTip, OnClickListener retry) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        // the content below is not touched while a state covers it
        view.setClickable(true);
        // Resource id 0, the builder's default when no picture is set, adds no image.
        if (imageResId != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(imageResId);
            view.addView(image, new LinearLayout.LayoutParams(dp(120), dp(120)));
        }
        TextView tipView = new TextView(context);
        tipView.setText(tip);
        tipView.setTextColor(Color.parseColor("#666666"));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tipView.setGravity(Gravity.CENTER);
        tipView.setPadding(0, dp(12), 0, 0);
        view.addView(tipView);
        if (retry != null) {
            Button button = new Button(context);
            button.setText(buttonTip);
            button.setOnClickListener(retry);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(16);
            view.addView(button, params);
        }
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows the state of a BaseViewModel view-status code: loading, no data, no network (also for
     * an error, which gets the same retry); content and any other code hide every state.
     */
    public void switchView(int status) {
        // Each call rewrites all three visibilities, so a loading shown by showLoading is hidden
        // by any code other than the loading code.
        loadingView.setVisibility(status == BaseViewModel.VIEW_STATUS_LOADING ? VISIBLE : GONE);
        noDataView.setVisibility(status == BaseViewModel.VIEW_STATUS_NO_DATA ? VISIBLE : GONE);
        noNetworkView.setVisibility(status == BaseViewModel.VIEW_STATUS_NO_NETWORK
                || status == BaseViewModel.VIEW_STATUS_ERROR ? VISIBLE : GONE);
        updateVisibility();
    }

    public void showLoading(String msg) {
        loadingTip.setText(msg);
        // A null or empty message hides the tip line and leaves only the spinner.
        loadingTip.setVisibility(TextUtils.isEmpty(msg) ? GONE : VISIBLE);
        // The other states are left as they are, so loading shown over no data leaves no data
        // visible underneath, and it stays after dismissLoading.
        loadingView.setVisibility(VISIBLE);
        updateVisibility();
    }

    public void dismissLoading() {
        loadingView.setVisibility(GONE);
        updateVisibility();
    }

    private void updateVisibility() {
        boolean shown = loadingView.getVisibility() == VISIBLE || noDataView.getVisibility() == VISIBLE
                || noNetworkView.getVisibility() == VISIBLE;
        // Gone when no state is visible, so the layout takes no touches over the content.
        setVisibility(shown ? VISIBLE : GONE);
    }

    public static class Builder {
        private ViewGroup container;
        private String noDataTip;
        private int noDataResId;
        private String noNetworkTip;
        private int noNetworkResId;
        private String noNetworkBtnTip;
        private OnClickListener retryClickListener;

        public Builder setNoDataTip(String noDataTip) {
            this.noDataTip = noDataTip;
            return this;
        }

        public Builder setNoDataResId(int noDataResId) {
            this.noDataResId = noDataResId;
            return this;
        }

        public Builder setNoNetworkTip(String noNetworkTip) {
            this.noNetworkTip = noNetworkTip;
            return this;
        }

        public Builder setNoNetworkResId(int noNetworkResId) {
            this.noNetworkResId = noNetworkResId;
            return this;
        }

        public Builder setNoNetworkBtnTip(String noNetworkBtnTip) {
            this.noNetworkBtnTip = noNetworkBtnTip;
            return this;
        }

        public Builder setRetryClickListener(OnClickListener retryClickListener) {
            this.retryClickListener = retryClickListener;
            return this;
        }

        /**
         * Null until setContainer is called.
         */
        public ViewGroup getContainer() {
            return container;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        /**
         * Adds the (hidden) states to the container, over its other children.
         */
        public ViewStatusLayout attach() {
            // Each call builds a new layout, so calling attach twice stacks two layouts in the
            // container.
            ViewStatusLayout layout = new ViewStatusLayout(this);
            // Added last and at full size, so it sits on top of the container's existing children;
            // the raised Z also keeps it above children with elevation.
            container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return layout;
        }
    }
}
