/*
 * Translates the canvas sideways while the leading margin of an ellipsized last line is drawn,
 * using Compose's internal text helpers to measure the ellipsis padding. Those helpers are
 * internal to Compose, so invisible-member errors are suppressed for the whole file. The span
 * reserves no margin width, so its only effect is the canvas translation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import androidx.compose.ui.text.android.style.getEllipsizedLeftPadding
import androidx.compose.ui.text.android.style.getEllipsizedRightPadding

class EllipsisIndentSpan : LeadingMarginSpan {
    /**
     * Reserves no margin, so lines are laid out as if the span were absent.
     */
    override fun getLeadingMargin(first: Boolean): Int = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Without a layout or paint the paddings cannot be measured, so nothing is shifted.
        if (layout == null || paint == null) return
        val lineNumber = layout.getLineForOffset(start)
        if (lineNumber == layout.lineCount - 1) {
            // Shift an ellipsized last line by the padding the ellipsis leaves on the line
            if (layout.getEllipsisCount(lineNumber) > 0) {
                val leadingPadding = layout.getEllipsizedLeftPadding(lineNumber, paint)
                // Sums both paddings; for example, 0 on the left and 12 on the right gives a
                // 12-pixel shift.
                val dx = layout.getEllipsizedRightPadding(lineNumber, paint) + leadingPadding

                if (dx != 0f) {
                    // A zero shift is skipped; canvas!! throws if the canvas is null here.
                    canvas!!.translate(dx, 0f)
                }

            }
        }
    }
}
