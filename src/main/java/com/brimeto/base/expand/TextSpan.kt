package com.brimeto.base.expand

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * A clickable piece of text; its text view gets LinkMovementMethod.
 */
interface LinkCallback {
    fun getTextView(): TextView
    fun onClick(view: View)
}

/**
 * Style of one piece of text: size in px, colour, Typeface style (1 = bold), strike-through,
 * underline and a click. A null leaves that part unchanged.
 */
class TextSpanStyle(
    val text: String,
    val textSize: Int?,
    val textColor: Int?,
    val textStyle: Int?,
    val isStrikeThroughLine: Boolean? = null,
    val isUnderline: Boolean? = null,
    val linkCallback: LinkCallback? = null
)

fun Int.sp2px(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics).toInt()

/**
 * The whole string in the given style.
 */
fun String.updateTextStyle(style: TextSpanStyle): SpannableStringBuilder {
    val builder = SpannableStringBuilder(this)
    builder.applyStyle(0, length, style)
    return builder
}

/**
 * Puts the style on each occurrence of style.text inside fullText.
 */
fun SpannableStringBuilder.updateTextStyle(fullText: String, style: TextSpanStyle): SpannableStringBuilder {
    if (style.text.isEmpty()) return this
    var start = fullText.indexOf(style.text)
    while (start >= 0 && start + style.text.length <= length) {
        applyStyle(start, start + style.text.length, style)
        start = fullText.indexOf(style.text, start + style.text.length)
    }
    return this
}

private fun SpannableStringBuilder.applyStyle(start: Int, end: Int, style: TextSpanStyle) {
    val flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    style.textSize?.let { setSpan(AbsoluteSizeSpan(it), start, end, flags) }
    style.textColor?.let { setSpan(ForegroundColorSpan(it), start, end, flags) }
    style.textStyle?.let { setSpan(StyleSpan(it), start, end, flags) }
    if (style.isStrikeThroughLine == true) setSpan(StrikethroughSpan(), start, end, flags)
    if (style.isUnderline == true) setSpan(UnderlineSpan(), start, end, flags)
    style.linkCallback?.let { callback ->
        callback.getTextView().movementMethod = LinkMovementMethod.getInstance()
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = callback.onClick(widget)

            override fun updateDrawState(ds: TextPaint) {
                // colour and underline come from the style's own spans
            }
        }, start, end, flags)
    }
}
