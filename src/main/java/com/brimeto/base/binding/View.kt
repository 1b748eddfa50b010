/*
 * Binding adapters that set a view's margins or padding from XML attributes. Per-side values
 * override horizontal or vertical ones, which override the all-sides value. Each side falls back
 * to its current value.
 */
package com.brimeto.base.binding

import android.view.View
import android.view.ViewGroup

import androidx.databinding.BindingAdapter

import com.brimeto.base.expand.Margin
import com.brimeto.base.expand.Padding
import com.brimeto.base.expand.ViewStyle

@BindingAdapter(value = ["marginStart", "marginTop", "marginEnd", "marginBottom", "marginHorizontal", "marginVertical", "margin"], requireAll = false)
fun View.setMargin(
    left: Int?,
    top: Int?,
    right: Int?,
    bottom: Int?,
    horizontal: Int?,
    vertical: Int?,
    all: Int?
) {
    val layoutParams = layoutParams
    // Margins are applied only when the layout params support margins; otherwise, including null
    // params, the call does nothing.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        // Example: marginHorizontal=8 and margin=4 with nothing else give start 8, end 8, top 4
        // and bottom 4.
        val leftNew = left ?: horizontal ?: all ?: layoutParams.marginStart
        val topNew = top ?: vertical ?: all ?: layoutParams.topMargin
        val rightNew = right ?: horizontal ?: all ?: layoutParams.marginEnd
        val bottomNew = bottom ?: vertical ?: all ?: layoutParams.bottomMargin
        ViewStyle<View>(margin = Margin(leftNew, topNew, rightNew, bottomNew))(this)
    }
}

@BindingAdapter(value = ["paddingStart", "paddingTop", "paddingEnd", "paddingBottom", "paddingHorizontal", "paddingVertical", "padding"], requireAll = false)
fun View.setPadding(
    left: Int?,
    top: Int?,
    right: Int?,
    bottom: Int?,
    horizontal: Int?,
    vertical: Int?,
    all: Int?
) {
    // Start and end padding are read relative to layout direction.
    val leftNew = left ?: horizontal ?: all ?: paddingStart
    val topNew = top ?: vertical ?: all ?: paddingTop
    val rightNew = right ?: horizontal ?: all ?: paddingEnd
    val bottomNew = bottom ?: vertical ?: all ?: paddingBottom
    ViewStyle<View>(Padding(leftNew, topNew, rightNew, bottomNew))(this)
}
