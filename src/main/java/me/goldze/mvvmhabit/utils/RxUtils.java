/*
 * Wraps a click listener so that a view passes on at most one click in each 500 ms window, timed
 * on the elapsed-realtime clock from the last click that got through.
 */
package me.goldze.mvvmhabit.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click helpers.
 */
public final class RxUtils {
    /** Clicks closer than this to the last handled one are ignored. */
    private static final long MULTI_CLICK_INTERVAL_MS = 500;

    private RxUtils() {
    }

    public static void onMultiClick(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // Starts at minus the interval so the first click always passes: with now at 0, 0 -
            // (-500) = 500, which is not below 500.
            private long lastClick = -MULTI_CLICK_INTERVAL_MS;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // Only a click that passes moves lastClick, so taps at 0, 100, 200 … 500 ms let
                // through the one at 0 and then the one at 500.
                if (now - lastClick >= MULTI_CLICK_INTERVAL_MS) {
                    lastClick = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
