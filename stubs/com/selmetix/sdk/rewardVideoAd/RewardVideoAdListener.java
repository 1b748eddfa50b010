// Stand-in for the WindAd SDK's reward video listener: the load-error callback the stand-in loader
// reports.
package com.selmetix.sdk.rewardVideoAd;

public interface RewardVideoAdListener {

    void onVideoAdLoadError(String placementId, String msg);
}
