package com.norlavio.mob.shell.business.novel;

import android.os.Handler;
import android.os.Looper;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * Handed to the plugin as an Object; passes each call on to the app's listener on the main thread.
 */
@NotProguard
public class WrapperNovelAdListener {

    private final INovelAdListener<INovelNativeAdData> mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public WrapperNovelAdListener(INovelAdListener<INovelNativeAdData> listener) {
        this.mListener = listener;
    }

    public void onNovelAdFailed(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onNovelAdFailed(msg);
                }
            }
        });
    }
}
