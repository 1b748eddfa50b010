/*
 * Shows short or long toasts with the application context from Utils. The show step runs directly
 * on the main thread and is posted to Utils' main-thread handler from any other thread. A gravity
 * and offsets set once through setGravity apply to every later toast; the fields are volatile so a
 * value set on one thread is seen by the main thread that builds the toast.
 */
package me.goldze.mvvmhabit.utils;

import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toasts from any thread (shown on the main thread), with an optional gravity for all of them.
 */
public final class ToastUtils {
    /**
     * Marks that no gravity was set, so the toast keeps its default placement.
     */
    private static final int NO_GRAVITY = -1;
    private static volatile int gravity = NO_GRAVITY;
    private static volatile int xOffset;
    private static volatile int yOffset;

    private ToastUtils() {
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        show(Utils.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(@StringRes int resId) {
        show(Utils.getContext().getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        if (text == null) {
            // A null text shows nothing and posts nothing.
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(Utils.getContext(), text, duration);
                // Gravity and offsets are read when the task runs, not when show was called, so a
                // setGravity made in between already applies.
                if (gravity != NO_GRAVITY) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                toast.show();
            }
        };
        // A Toast must be built on a looper thread; off the main thread the task is posted and
        // runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            Utils.getHandler().post(task);
        }
    }
}
