package com.norlavio.mob.shell.business.weather;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * Weather native ad listener.
 */
@NotProguard
public interface IWeatherAdListener<T> {

    /**
     * 加载失败
     */
    void onWeatherAdFailed(String msg);
}
