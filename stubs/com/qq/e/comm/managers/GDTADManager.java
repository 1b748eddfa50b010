// Stand-in for the GDT (Tencent) ad network SDK's manager: a plain replacement so the ad shell's
// init runs. It only keeps the app id; the network never fills an ad.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return appId != null && appId.length() > 0;
    }
}
