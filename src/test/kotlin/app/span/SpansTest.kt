/*
 * Checks how PlaceholderSpan measures. getHeight throws until getSize has run, and getSize reports
 * zero width and copies the paint's ascent and descent into the metrics. Afterwards the height
 * reads 0. Native graphics mode supplies real font metrics for the 40px text size.
 */
package app.span

import android.graphics.Paint
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpansTest {
    @Test
    fun aPlaceholderTakesNoWidthAndKeepsTheLineMetrics() {
        val span = PlaceholderSpan()
        assertThrows(IllegalStateException::class.java) { span.getHeight() }
        val paint = TextPaint().apply { textSize = 40f }
        val fm = Paint.FontMetricsInt()
        assertEquals(0, span.getSize(paint, "x", 0, 1, fm))
        assertEquals(paint.fontMetricsInt.ascent to paint.fontMetricsInt.descent, fm.ascent to fm.descent)
        assertEquals(0, span.getHeight())
    }
}
