package com.brimeto.base.utils

import android.os.SystemClock
import android.view.View

/**
 * Click helpers for views.
 */
object ViewClick {

    private const val SINGLE_CLICK_INTERVAL = 500L

    fun onClick(view: View?, action: () -> Unit) {
        view?.setOnClickListener { action() }
    }

    /**
     * Taps within 500 ms of the last handled tap on the same listener are ignored.
     */
    fun onClickSingle(view: View?, action: () -> Unit) {
        var lastClick = 0L
        view?.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= SINGLE_CLICK_INTERVAL) {
                lastClick = now
                action()
            }
        }
    }

    /**
     * block's result, or def when it throws.
     */
    fun <T> tryDef(def: T, block: () -> T): T {
        return try {
            block()
        } catch (e: Exception) {
            def
        }
    }
}
