package com.norlavio.mob.shell.business.novel;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * Novel native ad listener.
 */
@NotProguard
public interface INovelAdListener<T> {

    /**
     * 加载失败
     */
    void onNovelAdFailed(String msg);
}
