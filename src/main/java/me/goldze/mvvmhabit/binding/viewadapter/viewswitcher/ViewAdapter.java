package me.goldze.mvvmhabit.binding.viewadapter.viewswitcher;

import android.widget.ViewSwitcher;

public class ViewAdapter {
    /**
     * Shows the view at the specified index.
     */
    public static void setChildAt(ViewSwitcher viewSwitcher, int position) {
        // ViewAnimator wraps out-of-range positions around instead of throwing.
        viewSwitcher.setDisplayedChild(position);
    }
}
