/*
 * Replacement span that takes no width and draws nothing, but gives its line the vertical metrics
 * of the paint's font. getSize is the entry point: it stores the font metrics, sets ascent and
 * height to zero, marks the span as laid out and copies the font's ascent, descent and leading
 * into the line metrics. getAscent and getHeight throw until getSize has run, and getFontMetrics
 * fails before then because its lateinit field is still unset.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * 占位 Span。
 */
class PlaceholderSpan : ReplacementSpan() {
    /**
     * Set only by getSize; the ascent and height getters check it.
     */
    private var laidOut = false
    private var height = 0
    private var ascent = 0

    private lateinit var fontMetrics: FontMetricsInt

    fun getFontMetrics(): FontMetricsInt {
        return fontMetrics
    }

    fun getAscent(): Int {
        check(laidOut) {
            "PlaceholderSpan is not laid out yet."
        }
        return ascent
    }

    fun getHeight(): Int {
        check(laidOut) {
            "PlaceholderSpan is not laid out yet."
        }
        return height
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: FontMetricsInt?): Int {
        // Marked before the getAscent and getHeight calls below, so their checks pass.
        laidOut = true
        val textSize = paint.textSize
        fontMetrics = paint.fontMetricsInt
        // Rejects metrics whose descent does not exceed the ascent, for example an ascent of -10
        // with a descent of -12.
        if (this.fontMetrics.descent <= this.fontMetrics.ascent) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }
        // Fixed at zero, so ascent and height both become 0.
        val drawSize = 0f
        this.ascent = ceil(drawSize).toInt()
        this.height = ceil(drawSize).toInt()
        fm?.let {
            fm.ascent = this.fontMetrics.ascent
            fm.descent = this.fontMetrics.descent
            fm.leading = this.fontMetrics.leading
            // Because ascent is 0, this only lowers a positive font ascent to 0; a usual negative
            // ascent such as -28 is kept.
            if (fm.ascent > -getAscent()) {
                fm.ascent = -getAscent()
            }
            // Widens top and bottom so they cover at least the adjusted ascent and descent.
            fm.top = min(this.fontMetrics.top, fm.ascent)
            fm.bottom = max(this.fontMetrics.bottom, fm.descent)
        }

        // The height, 0, is returned as the span's width.
        return getHeight()
    }

    /**
     * Draws nothing; the span only affects line metrics and width.
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {

    }

}
