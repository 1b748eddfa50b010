package com.norlavio.mob.shell.business.weather;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * Weather native ad data, as the plug-in hands it back.
 */
@NotProguard
public interface IWeatherNativeAdData {
}
