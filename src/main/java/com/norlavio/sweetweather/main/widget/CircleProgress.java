/*
 * Draws a circular progress ring as two stroked arcs: a plain background arc and a foreground arc
 * colored by a SweepGradient. init reads the XML attributes, builds the paints, then animates from
 * 0 to the starting value. The animator stores the current fraction in percent and calls
 * invalidate, and onDraw draws both arcs from that fraction. onSizeChanged computes the center,
 * radius and bounding rectangle, then rebuilds the gradient around the new center. Until the first
 * size change, the gradient shader has not been set on arcPaint.
 */
package com.norlavio.sweetweather.main.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.norlavio.sweetweather.main.R;
import com.brimeto.base.utils.MiscUtil;

import me.goldze.mvvmhabit.utils.AppUtils;

public class CircleProgress extends View {

    /**
     * The animation length in milliseconds. The numeric constants below are the fallbacks used
     * when the XML attributes are absent.
     */
    public static final int DEFAULT_ANIM_TIME = 1000;
    public static final int DEFAULT_MAX_VALUE = 100;
    public static final int DEFAULT_VALUE = 50;
    public static final int DEFAULT_TEXT_SIZE = 15;
    public static final int DEFAULT_TEXT_OFFSET = 30;
    public static final int DEFAULT_ARC_WIDTH = 15;
    public static final int DEFAULT_BG_ARC_WIDTH = 15;
    public static final int DEFAULT_PADDING = 40;
    public static final boolean DEFAULT_ANTI_ALIAS = true;
    /**
     * The wanted width and height in dp, converted to pixels in init and passed to onMeasure.
     */
    public static final int DEFAULT_SIZE_DP = 150;
    /**
     * 270 degrees in Android canvas angles points up, so by default the ring starts at the top.
     */
    public static final int DEFAULT_START_ANGLE = 270;
    public static final int DEFAULT_SWEEP_ANGLE = 360;
    private static final String TAG = CircleProgress.class.getSimpleName();

    private Paint arcPaint;
    private Paint bgArcPaint;
    private RectF arcRect;
    private Point center;


    private SweepGradient gradient;
    private ValueAnimator animator;


    private Context context;
    private int defaultSize;
    private int bgArcColor;
    /**
     * The default is three colors. A SweepGradient needs at least two, which is why initAttrs
     * doubles a single-color resource.
     */
    private int[] gradientColors = new int[]{0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};
    /**
     * Null makes SweepGradient space the colors evenly around the circle.
     */
    private float[] gradientPositions = null;


    private float value;
    private float maxValue;
    /**
     * The animated fraction of sweepAngle that is filled, from 0 to 1. value is derived from it as
     * percent * maxValue.
     */
    private float percent;
    private float radius;
    private float textOffsetPercent;
    private float arcWidth;
    private float bgArcWidth;
    private float sweepAngle;
    private float startAngle;
    private long animTime;

    private boolean antiAlias;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void drawArc(Canvas canvas) {
        canvas.save();
        // For example, with sweepAngle 360 and percent 0.5, currentAngle is 180. The background
        // arc then covers 180 to 360, and the foreground covers the 180 degrees starting at 3.
        float currentAngle = sweepAngle * percent;
        // Rotating the canvas around the center makes angle 0 of drawArc land on startAngle. The
        // restore call below undoes the rotation for later drawing.
        canvas.rotate(startAngle, center.x, center.y);
        Log.i(TAG, "drawArc: currentAngle::" + currentAngle + " mSweepAngle::" + sweepAngle + " (mSweepAngle - currentAngle + 2)::" + (sweepAngle - currentAngle + 2));
        canvas.drawArc(arcRect, currentAngle, sweepAngle - currentAngle, false, bgArcPaint);
        canvas.drawArc(arcRect, 3, currentAngle, false, arcPaint);
        canvas.restore();
    }

    private void drawText(Canvas canvas) {
    }

    private float getBaselineOffsetFromY(Paint paint) {
        // Half the text height, for centering text vertically on a given y.
        // MiscUtil.measureTextHeight does the measuring.
        return MiscUtil.measureTextHeight(paint) / 2.0f;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        defaultSize = AppUtils.dp2Px(context, DEFAULT_SIZE_DP);

        // A placeholder so animator is never null. startAnimator replaces it with a new instance
        // on every call.
        animator = new ValueAnimator();
        arcRect = new RectF();
        center = new Point();

        initAttrs(attrs);
        initPaint();
        // initAttrs has already set value and maxValue, and percent is still 0. So with the
        // defaults this animates from 0 to 50 / 100 = 0.5 over 1000 ms.
        setValue(value);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        antiAlias = ta.getBoolean(R.styleable.CircleProgressBar_antiAlias, DEFAULT_ANTI_ALIAS);
        value = ta.getFloat(R.styleable.CircleProgressBar_value, DEFAULT_VALUE);
        maxValue = ta.getFloat(R.styleable.CircleProgressBar_maxValue, DEFAULT_MAX_VALUE);
        // getDimension returns pixels. The defaults of 15 are used as raw pixels, not dp.
        arcWidth = ta.getDimension(R.styleable.CircleProgressBar_arcWidth, DEFAULT_ARC_WIDTH);
        startAngle = ta.getFloat(R.styleable.CircleProgressBar_startAngle, DEFAULT_START_ANGLE);
        sweepAngle = ta.getFloat(R.styleable.CircleProgressBar_sweepAngle, DEFAULT_SWEEP_ANGLE);
        bgArcColor = ta.getColor(R.styleable.CircleProgressBar_bgArcColor, Color.WHITE);
        bgArcWidth = ta.getDimension(R.styleable.CircleProgressBar_bgArcWidth, DEFAULT_BG_ARC_WIDTH);
        textOffsetPercent = ta.getFloat(R.styleable.CircleProgressBar_textOffsetPercentInRadius, 0.33f);
        animTime = ta.getInt(R.styleable.CircleProgressBar_animTime, DEFAULT_ANIM_TIME);

        int colorsId = ta.getResourceId(R.styleable.CircleProgressBar_arcColors, 0);
        Log.i(TAG, "initAttrs: gradientArcColors::" + colorsId);

        if (colorsId != 0) {
            try {
                int[] colors = getResources().getIntArray(colorsId);
                Log.i(TAG, "initAttrs: gradientColors.length::" + colors.length);
                // An empty int array means the id is not an array resource, so it is read as a
                // single color, and that color is repeated to form two stops.
                if (colors.length == 0) {
                    int color = getResources().getColor(colorsId);
                    gradientColors = new int[]{color, color};
                } else if (colors.length == 1) {
                    gradientColors = new int[]{colors[0], colors[0]};
                } else {
                    gradientColors = colors;
                }
            } catch (Resources.NotFoundException e) {
                throw new Resources.NotFoundException("the give resource not found.");
            }
        }

        // The TypedArray must be recycled after reading. Every attribute is read before this
        // point.
        ta.recycle();
    }

    private void initPaint() {
        arcPaint = new Paint();
        arcPaint.setAntiAlias(antiAlias);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        // Round caps extend each end of the arc by half the stroke width. arcPaint has no color of
        // its own, because updateArcPaint gives it a gradient shader.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        bgArcPaint = new Paint();
        bgArcPaint.setAntiAlias(antiAlias);
        bgArcPaint.setColor(bgArcColor);
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(bgArcWidth);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void startAnimator(float start, float end, long animTime) {
        Log.i(TAG, "startAnimator: start::" + start + " end::" + end);
        // A new animator is made on each call, and it animates the fill fraction, not the raw
        // value.
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(animTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                percent = (float) animation.getAnimatedValue();
                // value is rebuilt from the fraction each frame. getValue therefore reports the
                // in-between value while an animation runs.
                value = percent * maxValue;
                Log.d(TAG, "onAnimationUpdate: percent = " + percent + ";currentAngle = " + sweepAngle * percent + ";value = " + value);
                invalidate();
            }
        });

        animator.start();
    }

    private void updateArcPaint() {
        // The gradient is built around the current center. It must be rebuilt whenever the center
        // or colors change, and onSizeChanged and both setGradientColors overloads do this.
        gradient = new SweepGradient(center.x, center.y, gradientColors, gradientPositions);
        arcPaint.setShader(gradient);
    }

    public long getAnimTime() {
        return animTime;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getValue() {
        return value;
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas);
        drawArc(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The default pixel size is passed to MiscUtil.measure for each dimension, together with
        // the parent's measure spec.
        setMeasuredDimension(MiscUtil.measure(widthMeasureSpec, defaultSize), MiscUtil.measure(heightMeasureSpec, defaultSize));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "onSizeChanged: w = " + w + "; h = " + h + "; oldw = " + oldw + "; oldh = " + oldh);
        float maxWidth = Math.max(arcWidth, bgArcWidth);
        // The drawing area is the smaller inner side, minus twice the wider stroke. The cast
        // applies before the multiply. For example, w = h = 400, no padding and widths of 15 give
        // size 370.
        int size = Math.min(w - getPaddingLeft() - getPaddingRight() - (int) maxWidth * 2, h - getPaddingTop() - getPaddingBottom() - (int) maxWidth * 2);
        Log.i(TAG, "onSizeChanged: mArcWidth::" + arcWidth + "\n mBgArcWidth::" + bgArcWidth + "\n maxArcWidth::" + maxWidth + "\n minSize::" + size);
        // This is integer division, so an odd size rounds down. For example, 371 gives a radius of
        // 185.
        radius = size / 2;
        center.x = w / 2;
        center.y = h / 2;
        // The rectangle is the radius plus half the wider stroke on each side. With center 200,
        // radius 185 and stroke 15, left is 7.5 and right is 392.5.
        arcRect.left = center.x - radius - maxWidth / 2;
        arcRect.top = center.y - radius - maxWidth / 2;
        arcRect.right = center.x + radius + maxWidth / 2;
        arcRect.bottom = center.y + radius + maxWidth / 2;
        updateArcPaint();
        Log.d(TAG, "onSizeChanged: 控件大小 = (" + w + ", " + h + ")" +
                "圆心坐标 = " + center.toString() +
                ";圆半径 = " + radius +
                ";圆的外接矩形 = " + arcRect.toString());

    }

    public void reset() {
        // Always uses DEFAULT_ANIM_TIME rather than animTime, and animates from the current
        // fraction down to 0.
        startAnimator(percent, 0f, DEFAULT_ANIM_TIME);
    }

    public void setAnimTime(long animTime) {
        this.animTime = animTime;
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        updateArcPaint();
    }

    public void setMaxValue(float maxValue) {
        // Only stored here. It takes effect on the next animation frame and the next setValue
        // call.
        this.maxValue = maxValue;
    }

    public void setValue(float value) {
        // Only values above maxValue are clamped. For example, with maxValue 100, a value of 150
        // becomes 100, giving a fraction of 1.
        float target = value > this.maxValue ? this.maxValue : value;
        startAnimator(percent, target / this.maxValue, animTime);
    }

    public void setGradientColors(int[] gradientColors, float[] gradientPositions) {
        this.gradientColors = gradientColors;
        this.gradientPositions = gradientPositions;
        updateArcPaint();
    }
}
