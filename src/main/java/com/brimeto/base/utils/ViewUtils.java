/*
 * Static helpers for views: sizing through layout params, comparing window positions to judge
 * whether a view shows inside a container or sits at the screen centre, counting wrapped text
 * lines, drawing strike-through or underline, and checking whether any view in a set is visible.
 */
package com.brimeto.base.utils;

import android.graphics.Paint;
import android.graphics.Point;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.coorchice.library.utils.LogUtils;
import me.goldze.mvvmhabit.utils.DensityUtils;

/**
 * View相关操作工具类
 */
public class ViewUtils {


    private ViewUtils() {
    }


    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the caller
     * assigns the result.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }


    /**
     * 根据屏幕宽度来设置View的宽和高
     */
    public static void setViewWidthAndHeightForScreenWidth(View view) {
        Point point = DensityUtils.getWindowWidthHeight();
        // point.x serves as both width and height, making the view a square as wide as the screen.
        setViewWidthAndHeight(view, point.x, point.x);
    }

    /**
     * 设置View大小
     */
    public static void setViewWidthAndHeight(View view, int width, int height) {
        if (view == null) return;
        // Only the existing params are changed, so the view must already have layout params.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * 判断view是否显示在ViewGroup中
     *
     * @param viewGroup  父ViewGroup
     * @param targetView 目标View
     */
    public static boolean checkViewVisibilityInViewGroup(ViewGroup viewGroup, View targetView) {
        if (viewGroup == null || targetView == null)
            return false;

        int[] groupLoc = new int[2];
        viewGroup.getLocationInWindow(groupLoc);

        int[] viewLoc = new int[2];
        targetView.getLocationInWindow(viewLoc);

        //x轴方向可见
        boolean isVisibleForX = viewLoc[0] < 0 ? Math.abs(groupLoc[0] - viewLoc[0]) < targetView.getMeasuredWidth() : Math.abs(groupLoc[0] - viewLoc[0]) < viewGroup.getMeasuredWidth();
        //y轴方向可见
        boolean isVisibleForY = viewLoc[1] < 0 ? Math.abs(groupLoc[1] - viewLoc[1]) < targetView.getMeasuredHeight() : Math.abs(groupLoc[1] - viewLoc[1]) < viewGroup.getMeasuredHeight();

        return isVisibleForX && isVisibleForY;
    }

    /**
     * 判断一个view是不是处于整个screen的中心点
     * tolerance ： 中心点容差值
     */
    public static boolean inTheCenterPointForScreen(View targetView, int tolerance) {
        Point point = DensityUtils.getWindowWidthHeight();

        int[] targetViewLoc = new int[2];
        targetView.getLocationInWindow(targetViewLoc);

        int screenCenterPointX = point.x / 2;
        int screenCenterPointY = point.y / 2;

        int targetCenterPointX = targetViewLoc[0] + targetView.getMeasuredWidth() / 2;
        int targetCenterPointY = targetViewLoc[1] + targetView.getMeasuredHeight() / 2;


        // Inclusive window around the screen centre: on 1080 x 1920 with tolerance 20 the centre
        // is (540, 960). A 100 x 100 view at (500, 900) has centre (550, 950), inside on both
        // axes.
        boolean isCenterX = screenCenterPointX - tolerance <= targetCenterPointX && targetCenterPointX <= screenCenterPointX + tolerance;
        boolean isCenterY = screenCenterPointY - tolerance <= targetCenterPointY && targetCenterPointY <= screenCenterPointY + tolerance;

        LogUtils.d("-------------------");
        LogUtils.d("targetCenterPointX:" + targetCenterPointX);
        LogUtils.d("targetCenterPointY:" + targetCenterPointY);
        LogUtils.d("screenCenterPointX:" + screenCenterPointX);
        LogUtils.d("screenCenterPointY:" + screenCenterPointY);
        LogUtils.d("isCenterX:" + isCenterX);
        LogUtils.d("isCenterY:" + isCenterY);
        LogUtils.d("inTheCenterPointForScreen:" + (isCenterX && isCenterY));
        LogUtils.d("-------------------");



        return isCenterX && isCenterY;
    }


    /**
     * 计算TextView行数
     *
     * @param hint       提示文字
     * @param textZoneMW textView的宽度
     * @param paint      创建textView的画笔
     * @return 行数
     */
    public static int lineCountTextView(String hint, int textZoneMW, TextPaint paint) {
        // Wraps the text at the given width with line spacing 1.1 and font padding included, and
        // returns the resulting line count.
        StaticLayout layout = new StaticLayout(hint, paint, textZoneMW, Layout.Alignment.ALIGN_NORMAL, 1.1f, 0.0f, true);
        return layout.getLineCount();
    }

    /**
     * textView划线（true: 删除线 false: 下划线）
     */
    public static void textViewDrawLine(TextView textView, boolean isLine) {
        // setFlags replaces the whole flag set, so other paint flags are cleared and
        // strike-through and underline are never both on.
        textView.getPaint().setFlags(isLine ? Paint.STRIKE_THRU_TEXT_FLAG : Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 判断是否有控件可见
     *
     * @return true: 至少一个控件可见
     */
    public static boolean checkAllViewVisibility(View... views) {
        // Null or empty input yields false. The first VISIBLE view returns true, and INVISIBLE and
        // GONE both count as not visible.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view.getVisibility() == View.VISIBLE) return true;
            }
        }
        return false;
    }

}
