package com.norlavio.sweetweather.main.bean.bus

/**
 * A city was moved in the city manager from one position to another.
 */
class ChangeItemPos(val fromPos: Int, val toPos: Int)
