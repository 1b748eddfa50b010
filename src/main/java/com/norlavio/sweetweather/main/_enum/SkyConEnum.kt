/*
 * Maps a numeric sky-condition code to a label, an icon, a list-item background and a page
 * background, all given as resource ids. Day and night variants and conditions of one kind share a
 * label or background pair and differ only by icon, so a group of codes renders with one look.
 */
package com.norlavio.sweetweather.main._enum

import com.norlavio.sweetweather.main.R

enum class SkyConEnum(
    val type: Int,
    val desc: String,
    val icon: Int,
    val itemBg: Int,
    val bg: Int
) {
    /**
     * Unknown reuses the sunny-day icon and backgrounds, so an unmatched code still shows a valid
     * drawable.
     */
    Unknown(0, "--", R.mipmap.main_ic_day_sunny, R.mipmap.main_weather_sunny_item_bg, R.mipmap.main_weather_sunny_bg),
    /**
     * Day and night sunny share the label and backgrounds; only the icon tells them apart.
     */
    DaySunny(1, "晴", R.mipmap.main_ic_day_sunny, R.mipmap.main_weather_sunny_item_bg, R.mipmap.main_weather_sunny_bg),
    NightSunny(2, "晴", R.mipmap.main_ic_night_sunny, R.mipmap.main_weather_sunny_item_bg, R.mipmap.main_weather_sunny_bg),
    DayCloudy(3, "多云", R.mipmap.main_ic_day_cloudy, R.mipmap.main_weather_cloudy_item_bg, R.mipmap.main_weather_cloudy_bg),
    NightCloudy(4, "多云", R.mipmap.main_ic_night_cloudy, R.mipmap.main_weather_cloudy_item_bg, R.mipmap.main_weather_cloudy_bg),
    Yin(5, "阴", R.mipmap.main_ic_yin, R.mipmap.main_weather_yin_item_bg, R.mipmap.main_weather_yin_bg),
    /**
     * Codes 6–8, 13 and 18–20 all use the shared bad-weather backgrounds.
     */
    LightSmog(6, "轻度雾霾", R.mipmap.main_ic_light_smog, R.mipmap.main_weather_bad_item_bg, R.mipmap.main_weather_bad_bg),
    ModerateSmog(7, "中度雾霾", R.mipmap.main_ic_moderate_smog, R.mipmap.main_weather_bad_item_bg, R.mipmap.main_weather_bad_bg),
    SevereSmog(8, "重度雾霾", R.mipmap.main_ic_heavy_smog, R.mipmap.main_weather_bad_item_bg, R.mipmap.main_weather_bad_bg),
    /**
     * Codes 9–12 share the rain backgrounds, and codes 14–17 share the snow ones.
     */
    LightRain(9, "小雨", R.mipmap.main_ic_light_rain, R.mipmap.main_weather_rain_item_bg, R.mipmap.main_weather_rain_bg),
    ModerateRain(10, "中雨", R.mipmap.main_ic_moderate_rain, R.mipmap.main_weather_rain_item_bg, R.mipmap.main_weather_rain_bg),
    HeavyRain(11, "大雨", R.mipmap.main_ic_heavy_rain, R.mipmap.main_weather_rain_item_bg, R.mipmap.main_weather_rain_bg),
    RainStorm(12, "暴雨", R.mipmap.main_ic_rainstorm, R.mipmap.main_weather_rain_item_bg, R.mipmap.main_weather_rain_bg),
    Fog(13, "雾", R.mipmap.main_ic_fog, R.mipmap.main_weather_bad_item_bg, R.mipmap.main_weather_bad_bg),
    LightSnow(14, "小雪", R.mipmap.main_ic_light_snow, R.mipmap.main_weather_snow_item_bg, R.mipmap.main_weather_snow_bg),
    ModerateSnow(15, "中雪", R.mipmap.main_ic_moderate_snow, R.mipmap.main_weather_snow_item_bg, R.mipmap.main_weather_snow_bg),
    HeavySnow(16, "大雪", R.mipmap.main_ic_heavy_snow, R.mipmap.main_weather_snow_item_bg, R.mipmap.main_weather_snow_bg),
    SnowStorm(17, "暴雪", R.mipmap.main_ic_snowstorm, R.mipmap.main_weather_snow_item_bg, R.mipmap.main_weather_snow_bg),
    FloatingDust(18, "浮尘", R.mipmap.main_ic_floating_dust, R.mipmap.main_weather_bad_item_bg, R.mipmap.main_weather_bad_bg),
    SandDust(19, "沙尘", R.mipmap.main_ic_sand_dust, R.mipmap.main_weather_bad_item_bg, R.mipmap.main_weather_bad_bg),
    HeavyWind(20, "大风", R.mipmap.main_ic_heavy_wind, R.mipmap.main_weather_bad_item_bg, R.mipmap.main_weather_bad_bg);

    companion object {
        @JvmStatic
        fun mapOf(type: Int): SkyConEnum {
            for (sce in values()) {
                if (sce.type == type) {
                    return sce
                }
            }
            return Unknown
        }
    }
}
