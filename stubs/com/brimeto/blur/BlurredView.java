// Stand-in for the maker's blur view library (com.brimeto.blur), which is not in the repository:
// shows an image and, over it, a blurred copy (downscaled, box-blurred) whose alpha is the blur
// level (0 = sharp .. 100 = fully blurred) once blurring is enabled.
package com.brimeto.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BlurredView extends RelativeLayout {

    private static final int BLUR_WIDTH = 64;
    private static final int BLUR_RADIUS = 3;
    private static final int BLUR_PASSES = 3;

    private final ImageView originalView;
    private final ImageView blurredView;
    private Drawable blurredImg;
    private int blurredLevel;
    private boolean blurEnabled;

    public BlurredView(Context context) {
        this(context, null);
    }

    public BlurredView(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalView = new ImageView(context);
        originalView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(originalView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        blurredView = new ImageView(context);
        blurredView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        blurredView.setAlpha(0f);
        addView(blurredView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void enableBlurredView() {
        blurEnabled = true;
        updateBlurAlpha();
    }

    public Drawable getBlurredImg() {
        return blurredImg;
    }

    public void setBlurredImg(Drawable drawable) {
        blurredImg = drawable;
        originalView.setImageDrawable(drawable);
        Bitmap blurred = drawable == null ? null : blur(drawable);
        blurredView.setImageBitmap(blurred);
    }

    public int getBlurredLevel() {
        return blurredLevel;
    }

    public void setBlurredLevel(int level) {
        blurredLevel = Math.max(0, Math.min(100, level));
        updateBlurAlpha();
    }

    private void updateBlurAlpha() {
        blurredView.setAlpha(blurEnabled ? blurredLevel / 100f : 0f);
    }

    private static Bitmap blur(Drawable drawable) {
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : BLUR_WIDTH;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : BLUR_WIDTH;
        int width = Math.min(BLUR_WIDTH, w);
        int height = Math.max(1, Math.round(h * (width / (float) w)));
        Bitmap small;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            small = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), width, height, true);
        } else {
            small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Drawable copy = drawable.getConstantState() != null ? drawable.getConstantState().newDrawable().mutate() : drawable;
            copy.setBounds(0, 0, width, height);
            copy.draw(new Canvas(small));
        }
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < BLUR_PASSES; i++) {
            boxBlur(pixels, width, height, true);
            boxBlur(pixels, width, height, false);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * One pass of a moving-average blur along rows (horizontal) or columns, edges clamped.
     */
    private static void boxBlur(int[] pixels, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] line = new int[length];
        int window = BLUR_RADIUS * 2 + 1;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0;
                for (int k = -BLUR_RADIUS; k <= BLUR_RADIUS; k++) {
                    int p = line[Math.max(0, Math.min(length - 1, i + k))];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                }
                int value = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                pixels[horizontal ? l * width + i : i * width + l] = value;
            }
        }
    }
}
