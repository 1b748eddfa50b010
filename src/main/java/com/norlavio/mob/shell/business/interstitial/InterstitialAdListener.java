/*
 * Callbacks for an interstitial ad's load, show, failure and click; InterstitialAd itself calls
 * onInterstitialAdFailed with "sdk is not ready" when the plugin call fails.
 */
package com.norlavio.mob.shell.business.interstitial;

import com.norlavio.mob.shell.utils.NotProguard;

@NotProguard
public interface InterstitialAdListener {


    /**
     * 加载成功
     */
    void onInterstitialAdLoaded();

    /**
     * 展示成功
     */
    void onInterstitialAdShow();

    /**
     * 加载失败
     */
    void onInterstitialAdFailed(String msg);

    /**
     * 点击
     */
    void onInterstitialAdClick();
}
