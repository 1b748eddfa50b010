/*
 * Draws an hourly temperature line, one 52dp column per hour. setData replaces the hours and asks
 * for a new size and drawing. onDraw scales the temperatures between the lowest and highest hour,
 * puts a dot and a label on each point, writes the sky and the time under the chart, and strokes
 * the joined line last.
 */
package com.norlavio.sweetweather.main.widget.weatherview.w24

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.norlavio.sweetweather.main._enum.SkyConEnum
import com.norlavio.sweetweather.main.bean.HourlyItemBean

/**
 * The next 24 hours: one column per hour with its temperature on a line, the sky and the time.
 * Wider than the screen; it sits in a horizontal scroll view.
 */
class Weather24DayView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	/**
	 * setData replaces the contents, and getData returns this same list.
	 */
	private val hours = ArrayList<HourlyItemBean>()

	private val columnWidth = dp(52f)
	private val chartHeight = dp(80f)
	private val rowHeight = dp(22f)

	private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = Color.WHITE
		textSize = sp(12f)
		textAlign = Paint.Align.CENTER
	}
	private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = Color.rgb(255, 196, 64)
		style = Paint.Style.STROKE
		strokeWidth = dp(2f)
	}
	private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = Color.rgb(255, 196, 64)
		style = Paint.Style.FILL
	}

	fun setData(items: List<HourlyItemBean>?) {
		hours.clear()
		items?.let { hours.addAll(it) }
		requestLayout()
		invalidate()
	}

	fun getData(): List<HourlyItemBean> = hours

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// E.g. 24 hours give 1248dp plus padding.
		val width = (columnWidth * hours.size).toInt() + paddingLeft + paddingRight
		// The chart, then one row for the sky and one for the time.
		val height = (chartHeight + rowHeight * 2).toInt() + paddingTop + paddingBottom
		setMeasuredDimension(
			resolveSize(width, widthMeasureSpec),
			resolveSize(height, heightMeasureSpec)
		)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		if (hours.isEmpty()) {
			return
		}
		val max = hours.maxOf { it.temperature }
		val min = hours.minOf { it.temperature }
		// At least 1 so flat data divides safely; all points then lie at bottom.
		val span = (max - min).coerceAtLeast(1)
		// 22dp of headroom for the label drawn 8dp above the highest dot; 8dp under the lowest.
		val top = paddingTop + dp(22f)
		val bottom = paddingTop + chartHeight - dp(8f)
		val path = Path()
		hours.forEachIndexed { index, hour ->
			val x = paddingLeft + columnWidth * index + columnWidth / 2
			// E.g. min 18, max 26: 22° lands midway between bottom and top.
			val y = bottom - (hour.temperature - min) * (bottom - top) / span
			if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
			canvas.drawCircle(x, y, dp(3f), pointPaint)
			canvas.drawText("${hour.temperature}°", x, y - dp(8f), textPaint)
			canvas.drawText(SkyConEnum.mapOf(hour.skycon).desc, x, paddingTop + chartHeight + rowHeight - dp(6f), textPaint)
			canvas.drawText(hour.time ?: "", x, paddingTop + chartHeight + rowHeight * 2 - dp(6f), textPaint)
		}
		// Stroked after the loop, so the line lies over the dots.
		canvas.drawPath(path, linePaint)
	}

	private fun dp(value: Float) =
		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

	private fun sp(value: Float) =
		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
