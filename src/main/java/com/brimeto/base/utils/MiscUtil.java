package com.brimeto.base.utils;

import android.graphics.Paint;
import android.view.View;

/**
 * Measuring helpers for custom views.
 */
public class MiscUtil {

    private MiscUtil() {
    }

    public static float measureTextHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /**
     * EXACTLY gives the spec's size, AT_MOST the smaller of it and defaultSize, otherwise
     * defaultSize.
     */
    public static int measure(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        } else if (mode == View.MeasureSpec.AT_MOST) {
            return Math.min(defaultSize, size);
        }
        return defaultSize;
    }
}
