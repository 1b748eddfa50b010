/*
 * A RecyclerView subclass whose height can be capped by the rv_maxHeight attribute. onMeasure
 * swaps the incoming height spec for an AT_MOST spec of that size.
 */
package com.brimeto.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.brimeto.base.R;

public class MaxHeightRecyclerView extends CustomRecycleView {

    /**
     * Height cap in pixels; -1, kept when the attribute is absent, means no cap.
     */
    private int mMaxHeight = -1;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        mMaxHeight = attributes.getDimensionPixelOffset(R.styleable.MaxHeightRecyclerView_rv_maxHeight, mMaxHeight);
        attributes.recycle();

    }


    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int hSpec;

        // AT_MOST replaces the parent's spec, so with a 300 px cap the list can stay shorter but
        // is measured no taller than 300 px.
        if (mMaxHeight > -1) hSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        else hSpec = heightSpec;

        super.onMeasure(widthSpec, hSpec);
    }

}
