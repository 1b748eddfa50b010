/*
 * Two extension functions: one turns part of a SpannableString into a coloured, clickable link
 * shown in a TextView, and the other sets a click listener from a lambda.
 */
package com.brimeto.base.utils

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes linkText inside fullText a link in the given colour (underlined or not) that runs onClick,
 * and lets tv follow links.
 */
fun SpannableString.insertLink(
    fullText: String,
    linkText: String,
    tv: TextView,
    color: Int,
    underline: Boolean,
    onClick: () -> Unit
) {
    // Only the first occurrence is linked. It is looked up in fullText but set on this string, so
    // both must hold the same text; a range past this string's end is skipped.
    val start = fullText.indexOf(linkText)
    if (start < 0 || start + linkText.length > length) {
        return
    }
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = underline
        }
    }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // Without LinkMovementMethod, taps never reach the span's onClick; the transparent highlight
    // hides the pressed colour.
    tv.movementMethod = LinkMovementMethod.getInstance()
    tv.highlightColor = Color.TRANSPARENT
}

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}
