// Stand-in for the MSA OAID SDK's entry point. It answers as a device without OAID support: the
// listener is told, later on the main thread as the SDK reports asynchronously, that ids are not
// supported and gets no supplier.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, final IIdentifierListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.OnSupport(false, null);
                }
            });
        }
        return 0;
    }
}
