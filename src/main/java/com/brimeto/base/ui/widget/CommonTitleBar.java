/*
 * Builds a fixed-height bar in code, with a back text view at the start and a centred title text
 * view, both aligned to the bottom. A tap on back goes to the current ClickListener. The default
 * listener walks the view's context out to its activity and finishes it. The title comes from
 * android:text in the layout or from setTitle.
 */
package com.brimeto.base.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The screens' title bar: a back button at the start and a centred title (android:text in XML, or
 * setTitle). Back finishes the hosting activity unless another ClickListener is set. Layouts give
 * it the id ctb_title, below which the base screens place their status views.
 */
public class CommonTitleBar extends FrameLayout {

    private static final int BAR_HEIGHT_DP = 48;

    private final TextView backView;
    private final TextView titleView;
    private ClickListener clickListener = new SampleClickListenerImpl();

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar is at least 48 dp tall, and both children get this height with bottom gravity,
        // so a taller bar keeps them along its bottom edge.
        int barHeight = dp(BAR_HEIGHT_DP);
        setMinimumHeight(barHeight);

        backView = new TextView(context);
        backView.setText("返回");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        backView.setTextColor(Color.parseColor("#333333"));
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setPadding(dp(16), 0, dp(16), 0);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After setClickListener(null), back does nothing.
                if (clickListener != null) {
                    clickListener.onBackClick(v);
                }
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.START | Gravity.BOTTOM));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // The 72 dp side margins keep the centred title clear of the back button, and a long title
        // ends in an ellipsis instead of running under it.
        titleParams.leftMargin = titleParams.rightMargin = dp(72);
        addView(titleView, titleParams);

        if (attrs != null) {
            // Only android:text is read; when it is absent, getText gives null and the title stays
            // empty.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            titleView.setText(a.getText(0));
            a.recycle();
        }
    }

    private int dp(int value) {
        // Converts dp to pixels for the screen density, cut to an int; for example, 48 dp at
        // density 2.0 gives 96 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onBackClick(View v);
    }

    /**
     * Back finishes the activity the bar is shown in.
     */
    public static class SampleClickListenerImpl implements ClickListener {
        @Override
        public void onBackClick(View v) {
            Context context = v.getContext();
            // A view's context may be a ContextWrapper around the activity, so base contexts are
            // unwrapped until an Activity is found; if none is found, nothing is finished.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
