package com.norlavio.mob.shell.business.express;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * 模板信息流广告监听
 * The plugin receives this as a plain Object, so the method names here must not change.
 */
@NotProguard
public interface INativeExpressListener<T> {

    /**
     * 加载成功
     */
    void onExpressAdLoaded(T data);

    /**
     * 加载失败
     */
    void onExpressAdFailed(String msg);

    /**
     * 展示成功
     */
    void onExpressAdShow();

    /**
     * 点击
     */
    void onExpressAdClick();

    /**
     * 关闭
     */
    void onExpressAdClose();
}
