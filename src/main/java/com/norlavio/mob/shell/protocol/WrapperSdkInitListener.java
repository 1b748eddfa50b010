/*
 * Wraps the app's SdkInitListener so that an init result reaches it once and on the main thread.
 * The first of onSuccess or onFail claims the delivery through markCalled and posts it to a
 * main-looper Handler; later calls of either kind are dropped, as is everything when the wrapped
 * listener is null.
 */
package com.norlavio.mob.shell.protocol;

import android.os.Handler;
import android.os.Looper;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * Hands each init result to the app's listener on the main thread, at most once.
 */
@NotProguard
public class WrapperSdkInitListener implements SdkInitListener {

    private final SdkInitListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCalled;

    public WrapperSdkInitListener(SdkInitListener listener) {
        this.mListener = listener;
    }

    /**
     * Synchronized so that two threads reporting at the same moment cannot both pass; only the
     * first caller gets true.
     */
    private synchronized boolean markCalled() {
        if (mCalled) {
            return false;
        }
        mCalled = true;
        return true;
    }

    @Override
    public void onSuccess() {
        if (mListener == null || !markCalled()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onSuccess();
            }
        });
    }

    @Override
    public void onFail(final String msg) {
        if (mListener == null || !markCalled()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onFail(msg);
            }
        });
    }
}
