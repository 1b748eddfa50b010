package com.brimeto.base.bean

/**
 * Marker of the app's data beans.
 */
interface BaseBean
