package com.norlavio.mob.shell.protocol;

/**
 * 广告SDK初始化监听
 */
public interface SdkInitListener {

    /**
     * 初始化成功
     */
    void onSuccess();

    /**
     * 初始化失败
     */
    void onFail(String msg);
}
