// Stand-in for the WindAd SDK's ad request: the placement id the request is for.
package com.selmetix.sdk.base.models;

public class LoadAdRequest {

    private final String placementId;

    public LoadAdRequest(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
