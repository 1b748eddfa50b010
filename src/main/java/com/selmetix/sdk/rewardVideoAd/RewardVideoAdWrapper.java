/*
 * Forwards rewarded video ad calls to one RewardVideoAdLoader created at construction and kept as
 * its only state.
 */
package com.selmetix.sdk.rewardVideoAd;

import android.app.Activity;

import com.selmetix.sdk.base.models.LoadAdRequest;

public class RewardVideoAdWrapper {
    private final RewardVideoAdLoader loader;
    public RewardVideoAdWrapper(){
        loader = new RewardVideoAdLoader();
    }

    public void loadAd(Activity activity, LoadAdRequest request){
        // Passes the arguments to the loader in reversed order, request first.
        loader.loadAd(request, activity);
    }

    public void loadAd(LoadAdRequest request){
        loader.loadAd(request);
    }

    public void setListener(RewardVideoAdListener listener){
        loader.setListener(listener);
    }

    public boolean isAvailable(String placementId){
        // Availability is the loader's readiness for that placement.
        return loader.isReady(placementId);
    }
}
