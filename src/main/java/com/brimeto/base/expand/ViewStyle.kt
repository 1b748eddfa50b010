/*
 * ViewStyle sets relative padding and margins on a view when invoked; either part can be null and
 * is then skipped.
 */
package com.brimeto.base.expand

import android.view.View
import android.view.ViewGroup

class Margin(val start: Int, val top: Int, val end: Int, val bottom: Int)

class Padding(val start: Int, val top: Int, val end: Int, val bottom: Int)

/**
 * Padding and margins to put on a view: `ViewStyle<View>(padding, margin)(view)`.
 */
class ViewStyle<T : View>(
    private val padding: Padding? = null,
    private val margin: Margin? = null
) {
    operator fun invoke(view: T) {
        padding?.let { view.setPaddingRelative(it.start, it.top, it.end, it.bottom) }
        margin?.let {
            // Margins are skipped when the view's params are null or not MarginLayoutParams.
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return@let
            params.marginStart = it.start
            params.topMargin = it.top
            params.marginEnd = it.end
            params.bottomMargin = it.bottom
            // Setting the params again makes the view request a new layout.
            view.layoutParams = params
        }
    }
}
