package com.norlavio.sweetweather.common.main

/**
 * Tab positions of MainActivity's bottom bar; each value is the page index in its ViewPager.
 */
object MainTabIndex {
    const val HOME = 0
    const val DAILY = 1
}
