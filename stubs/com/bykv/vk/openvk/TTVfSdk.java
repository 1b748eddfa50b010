// Stand-in for the Pangle ad network SDK's entry point: init only records the config; the network
// never fills an ad.
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfSdk {

    private static TTVfConfig sConfig;

    public static void init(Context context, TTVfConfig config) {
        sConfig = config;
    }
}
