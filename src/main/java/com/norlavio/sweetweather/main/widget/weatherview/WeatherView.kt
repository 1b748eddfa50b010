/*
 * Draws a multi-day chart, one 64dp column per day. setList replaces the days and asks for a new
 * size and drawing. onMeasure makes the width grow with the day count and the height fixed. onDraw
 * puts every day's high and low temperatures on one shared scale, writes each column's text rows,
 * and collects two paths that are stroked after the loop, over the dots and labels.
 */
package com.norlavio.sweetweather.main.widget.weatherview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * The 15-day trend: one column per day with week, date, day sky, the max (upper line) and min
 * (lower line) temperatures, night sky, wind and air quality. Wider than the screen; it sits in a
 * horizontal scroll view.
 */
class WeatherView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	/**
	 * Owned list; setList replaces its contents and getList returns this same list, not a copy.
	 */
	private val list = ArrayList<WeatherModel>()

	private val columnWidth = dp(64f)
	private val chartHeight = dp(120f)
	private val rowHeight = dp(22f)

	private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = Color.WHITE
		textSize = sp(13f)
		textAlign = Paint.Align.CENTER
	}
	private val highPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = Color.rgb(255, 196, 64)
		style = Paint.Style.STROKE
		strokeWidth = dp(2f)
	}
	private val lowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
		color = Color.rgb(120, 200, 255)
		style = Paint.Style.STROKE
		strokeWidth = dp(2f)
	}
	private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
	private val tagPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

	fun setList(days: List<WeatherModel>?) {
		list.clear()
		// Null clears the chart: the width drops to the padding and nothing is drawn.
		days?.let { list.addAll(it) }
		requestLayout()
		invalidate()
	}

	fun getList(): List<WeatherModel> = list

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// E.g. 15 days give 960dp plus padding.
		val width = (columnWidth * list.size).toInt() + paddingLeft + paddingRight
		// week, date, day sky above the chart; night sky, wind and air below it
		val height = (rowHeight * 6 + chartHeight).toInt() + paddingTop + paddingBottom
		setMeasuredDimension(
			resolveSize(width, widthMeasureSpec),
			resolveSize(height, heightMeasureSpec)
		)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		if (list.isEmpty()) {
			return
		}
		// Taken over both temperatures of all days, so the two lines share one scale.
		val max = list.maxOf { maxOf(it.tempDay, it.tempNight) }
		val min = list.minOf { minOf(it.tempDay, it.tempNight) }
		// At least 1 to avoid dividing by zero; when all temperatures are equal every point sits
		// at chartBottom.
		val span = (max - min).coerceAtLeast(1)
		// The chart begins under three text rows. The 18dp insets leave room for the high label
		// drawn 8dp above its dot and the low label 18dp below its dot.
		val chartTop = paddingTop + rowHeight * 3 + dp(18f)
		val chartBottom = paddingTop + rowHeight * 3 + chartHeight - dp(18f)

		// E.g. min 10 and max 30: temp 20 lands halfway between chartBottom and chartTop.
		fun yOf(temp: Int) = chartBottom - (temp - min) * (chartBottom - chartTop) / span

		val highPath = Path()
		val lowPath = Path()
		list.forEachIndexed { index, day ->
			val x = paddingLeft + columnWidth * index + columnWidth / 2
			// Each text baseline sits 6dp above the bottom of its row.
			var y = paddingTop + rowHeight - dp(6f)
			canvas.drawText(day.week ?: "", x, y, textPaint)
			y += rowHeight
			canvas.drawText(day.date ?: "", x, y, textPaint)
			y += rowHeight
			canvas.drawText(day.daySkyCon.desc, x, y, textPaint)

			val highY = yOf(day.tempDay)
			val lowY = yOf(day.tempNight)
			// The first day starts each path, and later days extend it.
			if (index == 0) highPath.moveTo(x, highY) else highPath.lineTo(x, highY)
			if (index == 0) lowPath.moveTo(x, lowY) else lowPath.lineTo(x, lowY)
			// One paint is shared by both dots and recoloured for each.
			pointPaint.color = highPaint.color
			canvas.drawCircle(x, highY, dp(3f), pointPaint)
			canvas.drawText("${day.tempDay}°", x, highY - dp(8f), textPaint)
			pointPaint.color = lowPaint.color
			canvas.drawCircle(x, lowY, dp(3f), pointPaint)
			canvas.drawText("${day.tempNight}°", x, lowY + dp(18f), textPaint)

			// The three rows below the chart: night sky, wind, then the air tag.
			y = paddingTop + rowHeight * 3 + chartHeight + rowHeight - dp(6f)
			canvas.drawText(day.nightSkyCon.desc, x, y, textPaint)
			y += rowHeight
			val wind = day.wind
			// A missing wind shows "--"; a missing direction or speed drops out, e.g. "东北风" and
			// "3" give "东北风3级".
			canvas.drawText(if (wind == null) "--" else "${wind.direction ?: ""}${wind.speed ?: ""}级", x, y, textPaint)
			y += rowHeight
			tagPaint.color = day.airQuality.color
			// A 48dp-wide rounded tag behind the air text, reaching from rowHeight minus 6dp above
			// the baseline to 4dp below it.
			val tag = RectF(x - dp(24f), y - rowHeight + dp(6f), x + dp(24f), y + dp(4f))
			canvas.drawRoundRect(tag, dp(8f), dp(8f), tagPaint)
			canvas.drawText(day.airQuality.desc, x, y, textPaint)
		}
		canvas.drawPath(highPath, highPaint)
		canvas.drawPath(lowPath, lowPaint)
	}

	/**
	 * Uses the display metrics at call time; the size fields call it during construction, after
	 * View has set up its resources.
	 */
	private fun dp(value: Float) =
		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

	private fun sp(value: Float) =
		TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
