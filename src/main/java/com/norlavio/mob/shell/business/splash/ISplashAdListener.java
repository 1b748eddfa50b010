package com.norlavio.mob.shell.business.splash;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * 开屏广告监听
 * The plugin receives this as a plain Object, so the method names here must not change.
 */
@NotProguard
public interface ISplashAdListener {

    /**
     * 点击
     */
    void onSplashAdClicked();

    /**
     * 关闭
     */
    void onSplashAdDismissed();

    /**
     * 曝光
     */
    void onSplashAdExposure();

    /**
     * 加载失败
     */
    void onSplashAdFail(String failReason);

    /**
     * 展示成功
     */
    void onSplashAdPresent();

    /**
     * 倒计时
     */
    void onSplashAdTick(long millisUntilFinished);
}
