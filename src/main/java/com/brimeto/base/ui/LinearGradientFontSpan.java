/*
 * Draws a text span with a vertical linear gradient instead of a solid color. getSize reports the
 * measured width and copies the paint's font metrics, so the line keeps its normal height. draw
 * puts a gradient shader on the paint and draws the text with it.
 */
package com.brimeto.base.ui;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

public class LinearGradientFontSpan extends ReplacementSpan {

    private int[] colors;
    private Shader.TileMode mode;
    private int mSize;
    private float[] points;

    public LinearGradientFontSpan(int[] colorArray,  Shader.TileMode mode) {
        // Passes REPEAT whatever mode is given, along with null points, so the colors are spread
        // evenly.
        this(colorArray, null, Shader.TileMode.REPEAT);
    }

    public LinearGradientFontSpan( int[] colorArray, float[] points,  Shader.TileMode mode) {
        super();
        this.colors = colorArray;
        this.points = points;
        this.mode = mode;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        //必须实现
        mSize = (int) paint.measureText(text, start, end);
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        if (fm != null) {
            fm.top = fmPaint.top;
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;
            fm.bottom = fmPaint.bottom;
        }
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //实现颜色渐变
        paint.setShader(new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), colors, points, mode));
        canvas.drawText(text, start, end, x, y, paint);
    }
}
