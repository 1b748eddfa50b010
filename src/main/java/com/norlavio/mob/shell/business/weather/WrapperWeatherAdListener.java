package com.norlavio.mob.shell.business.weather;

import android.os.Handler;
import android.os.Looper;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * Handed to the plugin as an Object; passes each call on to the app's listener on the main thread.
 */
@NotProguard
public class WrapperWeatherAdListener {

    private final IWeatherAdListener<IWeatherNativeAdData> mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public WrapperWeatherAdListener(IWeatherAdListener<IWeatherNativeAdData> listener) {
        this.mListener = listener;
    }

    public void onWeatherAdFailed(final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onWeatherAdFailed(msg);
                }
            }
        });
    }
}
