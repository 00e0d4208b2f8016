package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import text.LayoutUtils
import ui.UiState
import ui.UiStateHolder

class EllipsisIndentSpan : LeadingMarginSpan {
    /**
     * Reserves no margin; this span only shifts the canvas for the last line.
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
        // Without a layout or paint the paddings cannot be measured, so nothing shifts.
        if (layout == null || paint == null) return
        val lineNumber = layout.getLineForOffset(start)
        // Only the final line is shifted; earlier lines draw unmoved.
        if (lineNumber == layout.lineCount - 1) {
            val state: UiState = UiStateHolder.state
            // Shift an ellipsized last line by the padding the ellipsis leaves on the line
            if (layout.getEllipsisCount(lineNumber) > 0) {
                val leadingPadding = LayoutUtils.leadingEllipsisPadding(layout, lineNumber, paint)
                // dx sums both paddings, e.g. 4f leading plus 6f trailing shifts by 10f.
                val dx = LayoutUtils.trailingEllipsisPadding(layout, lineNumber, paint) + leadingPadding

                if (dx != 0f) {
                    canvas!!.translate(dx, 0f)
                }

            }
        }
    }
}
