package com.norlavio.sweetweather.main.bean.bus

import com.norlavio.sweetweather.main.bean.DailyBean

/**
 * Selects a day on the 15-day tab.
 */
class SwitchDataBus(val currentData: DailyBean?)
