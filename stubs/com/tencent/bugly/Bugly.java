// Stand-in for the Bugly crash-reporting SDK (com.tencent.bugly): a service that can't be had, so
// init does nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
