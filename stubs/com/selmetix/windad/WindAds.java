// Stand-in for the WindAd (Sigmob) ad SDK's entry point: start only records the options; the
// network never fills an ad.
package com.selmetix.windad;

import android.content.Context;

public class WindAds {

    private static final WindAds INSTANCE = new WindAds();
    private WindAdOptions options;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return options != null;
    }
}
