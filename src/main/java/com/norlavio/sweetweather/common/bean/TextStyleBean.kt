/*
 * Turns a JSON-mapped text description into styled text on a TextView. A bean styles the whole
 * text and may carry nested styles. applyStyle converts each bean to a TextSpanStyle, applies the
 * outer one first and then layers the nested ones onto that result. A bean with a link gets a
 * click handler that dispatches its jump.
 */
package com.norlavio.sweetweather.common.bean

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.norlavio.sweetweather.common.jump_ui.JumpBean
import com.norlavio.sweetweather.common.jump_ui.JumpManager
import com.google.gson.annotations.SerializedName
import com.brimeto.base.expand.LinkCallback
import com.brimeto.base.expand.TextSpanStyle
import com.brimeto.base.expand.sp2px
import com.brimeto.base.expand.updateTextStyle

data class TextStyleBean(
    val text: String,
    val color: String? = null,
    val size: Int? = null,
    var link: JumpBean? = null,
    val bold: Boolean? = null,
    @SerializedName("strike_through_line")
    val strikeThroughLine: Boolean? = null,
    val underline: Boolean? = null,
    val styles: List<TextStyleBean>? = null,
) {
    fun applyStyle(textView: TextView) {
        // Null fields stay null. Size goes through sp2px, and bold is set only when it is exactly
        // true. Color.parseColor throws IllegalArgumentException on an unrecognised color string.
        val converter: (TextStyleBean) -> TextSpanStyle = {
            val linkCallback = if (it.link != null) object : LinkCallback {
                override fun getTextView(): TextView {
                    return textView
                }

                override fun onClick(view: View) {
                    // Here `it` is the converted bean, so each nested style dispatches its own
                    // link.
                    JumpManager.dispatchJump(view.context, it.link!!)
                }
            } else null
            TextSpanStyle(
                it.text,
                it.size?.sp2px(),
                if (it.color != null) Color.parseColor(it.color) else null,
                if (it.bold == true) Typeface.BOLD else null,
                isStrikeThroughLine = it.strikeThroughLine,
                isUnderline = it.underline,
                linkCallback = linkCallback
            )
        }
        // The outer bean's style goes first. Nested styles are then applied to the returned result
        // in list order.
        val result = text.updateTextStyle(converter(this))
        styles?.forEach {
            result.updateTextStyle(text, converter(it))
        }
        textView.text = result
    }
}
