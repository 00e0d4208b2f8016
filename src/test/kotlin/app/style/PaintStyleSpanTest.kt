/*
 * Checks that PaintStyleSpan copies a Compose draw style onto a TextPaint. A Stroke sets STROKE
 * style, width, miter, join, cap and a dash path effect. A second Stroke without dashes on the
 * same paint replaces the join and cap and clears the path effect. Fill switches the style back to
 * FILL, and passing a null paint must not throw.
 */
package app.style

import android.graphics.Paint
import android.text.TextPaint
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaintStyleSpanTest {
    @Test
    fun strokeCarriesItsWidthJoinCapAndDashesToThePaint() {
        val paint = TextPaint()
        // Stroke(3f, 6f, ...) means width 3 and miter 6, read back in that order below.
        PaintStyleSpan(Stroke(3f, 6f, StrokeCap.Square, StrokeJoin.Bevel, PathEffect.dashPathEffect(floatArrayOf(4f, 2f)))).updateDrawState(paint)
        assertEquals(listOf<Any>(Paint.Style.STROKE, 3f, 6f, Paint.Join.BEVEL, Paint.Cap.SQUARE), listOf(paint.style, paint.strokeWidth, paint.strokeMiter, paint.strokeJoin, paint.strokeCap))
        assertNotNull(paint.pathEffect)
        PaintStyleSpan(Stroke(1f, join = StrokeJoin.Round, cap = StrokeCap.Round)).updateDrawState(paint)
        assertEquals(listOf<Any>(Paint.Join.ROUND, Paint.Cap.ROUND), listOf(paint.strokeJoin, paint.strokeCap))
        assertNull(paint.pathEffect)
        PaintStyleSpan(Fill).updateDrawState(paint)
        assertEquals(Paint.Style.FILL, paint.style)
        PaintStyleSpan(Fill).updateDrawState(null)
    }
}
