// Stand-in for the SuperTextView library (com.coorchice.library), not served by Maven Central: a
// TextView that draws its own rounded background from a solid colour and a stroke.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unlike the library, this stub ignores the view's XML attributes and has no corner setter. It
 * fills and strokes a rounded rect whose radius is the smaller of half the height and 6 dp.
 */
public class SuperTextView extends AppCompatTextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int solid;
    private int strokeColor;
    private float strokeWidth;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuperTextView setSolid(int color) {
        solid = color;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float corner = Math.min(getHeight() / 2f, 6 * getResources().getDisplayMetrics().density);
        float inset = strokeWidth / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (solid != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(solid);
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
        if (strokeWidth > 0 && strokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(rect, corner, corner, paint);
        }
        super.onDraw(canvas);
    }
}
