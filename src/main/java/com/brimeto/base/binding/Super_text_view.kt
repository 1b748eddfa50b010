/*
 * Binding adapter that applies fill colour, stroke colour and stroke width to a SuperTextView,
 * skipping each attribute left unset.
 */
package com.brimeto.base.binding

import androidx.databinding.BindingAdapter

import com.coorchice.library.SuperTextView

@BindingAdapter(value = ["solidColor", "strokeColor", "stvStrokeWidth"], requireAll = false)
fun SuperTextView.setStyle(
    solidColor:Int?,
    strokeColor: Int?,
    stvStrokeWidth:Float?
) {
    solidColor?.let(this::setSolid)
    strokeColor?.let(this::setStrokeColor)
    stvStrokeWidth?.let(this::setStrokeWidth)
}
