/*
 * Draws one dot per page, centred in the view, with the dot at index fully opaque and the others
 * faint. setIndicatorCount changes the size, so it re-measures and redraws; setIndex only redraws.
 * onMeasure and onDraw use the same spacing.
 */
package com.norlavio.sweetweather.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Page dots of the home city pager: one dot per city, the current one opaque.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int indicatorCount;
    private int index;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        // Gap is the distance from one dot's centre to the next, three radii, which leaves one
        // radius of space between dots.
        gap = radius * 3;
        paint.setColor(Color.WHITE);
    }

    public void setIndicatorCount(int count) {
        indicatorCount = count;
        // Keeps index inside the new count, e.g. index 4 with count 3 becomes 2, and count 0 gives
        // 0.
        if (index >= count) {
            index = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getIndicatorCount() {
        return indicatorCount;
    }

    /**
     * Not clamped; an index out of range leaves every dot faint.
     */
    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 3 dots of radius r: 6r for the dots plus 2 spaces of r gives 8r.
        int width = (int) (indicatorCount * radius * 2 + Math.max(0, indicatorCount - 1) * (gap - radius * 2))
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = indicatorCount * radius * 2 + (indicatorCount - 1) * (gap - radius * 2);
        // The first centre is one radius in from the left edge of the centred row.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < indicatorCount; i++) {
            // 255 is opaque; 100 is the faint alpha of the other dots.
            paint.setAlpha(i == index ? 255 : 100);
            canvas.drawCircle(x, y, radius, paint);
            x += gap;
        }
    }
}
