// Stand-in for the WindAd SDK's reward video loader: the network never fills, so every load ends in
// the listener's load error and no placement is ever ready.
package com.selmetix.sdk.rewardVideoAd;

import android.app.Activity;

import com.selmetix.sdk.base.models.LoadAdRequest;

public class RewardVideoAdLoader {

    private RewardVideoAdListener listener;

    public void setListener(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(LoadAdRequest request, Activity activity) {
        loadAd(request);
    }

    public void loadAd(LoadAdRequest request) {
        if (listener != null) {
            listener.onVideoAdLoadError(request == null ? null : request.getPlacementId(), "no fill");
        }
    }

    public boolean isReady(String placementId) {
        return false;
    }
}
