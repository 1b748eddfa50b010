/*
 * Maps a numeric air-quality level to a display label and a color resolved from resources.
 */
package com.norlavio.sweetweather.main._enum

import com.norlavio.sweetweather.main.R
import com.brimeto.base.utils.ResourceUtils

enum class AirQualityEnum(val type: Int, val desc: String, val color: Int) {
    /**
     * The colors are resolved once, when the enum class is first loaded.
     */
    Unknown(0, "--", ResourceUtils.getColor(R.color.translucent)),
    Superior(1, "优", ResourceUtils.getColor(R.color.main_air_excellent)),
    Good(2, "良", ResourceUtils.getColor(R.color.main_air_good)),
    LightPollution(3, "轻度污染", ResourceUtils.getColor(R.color.main_air_light_pollution)),
    ModeratePollution(4, "中度污染", ResourceUtils.getColor(R.color.main_air_moderate_pollution)),
    SeverePollution(5, "重度污染", ResourceUtils.getColor(R.color.main_air_terrible_pollution));

    companion object {
        @JvmStatic
        fun mapOf(type: Int): AirQualityEnum {
            for (aqe in values()) {
                if (aqe.type == type) {
                    return aqe
                }
            }
            return Unknown
        }
    }
}
