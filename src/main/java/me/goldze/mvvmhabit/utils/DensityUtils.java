package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen size and dp conversion against the application context.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Utils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** {width, height} of the screen in px. */
    public static int[] getWindowSize() {
        Point point = getWindowWidthHeight();
        return new int[]{point.x, point.y};
    }

    public static Point getWindowWidthHeight() {
        WindowManager wm = (WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }

    /** Display density (px per dp). */
    public static float getRealAppScale() {
        return Utils.getContext().getResources().getDisplayMetrics().density;
    }
}
