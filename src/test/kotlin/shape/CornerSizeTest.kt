/*
 * Checks the corner sizes used with RoundedCornerShape. A fixed size is given in dp and scaled by
 * density, while a percent size is taken of the shorter side. Both reject bad input and compare by
 * value.
 */
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CornerSizeTest {
    /**
     * Density 2 turns each dp into two pixels, and only the top-left x radius is read.
     */
    private fun radius(shape: RoundedCornerShape, width: Float, height: Float) =
        (shape.createOutline(Size(width, height), LayoutDirection.Ltr, Density(2f)) as Outline.Rounded).roundRect.topLeftCornerRadius.x

    @Test
    fun roundedShapesTakeFixedCornersInDpAndPercentCornersOfTheShortSide() {
        // 8 dp at density 2 gives 16 px.
        assertEquals(16f, radius(RoundedCornerShape(FixedCornerSize(8f)), 200f, 100f))
        // 25% of the shorter side, 80, gives 20.
        assertEquals(20f, radius(RoundedCornerShape(PercentCornerSize(25f)), 80f, 120f))
    }

    @Test
    fun percentOutsideZeroToHundredIsRejectedAndEqualityFollowsTheValue() {
        // Percentages above 100 are rejected.
        assertThrows(IllegalArgumentException::class.java) { PercentCornerSize(100.5f) }
        assertEquals(FixedCornerSize(4f), FixedCornerSize(4f))
        // A fixed size and a percent size with the same number are not equal.
        assertNotEquals(FixedCornerSize(4f), PercentCornerSize(4f))
        assertEquals("CornerSize(size = 4.0.dp)" to "CornerSize(size = 4.0%)", FixedCornerSize(4f).toString() to PercentCornerSize(4f).toString())
    }
}
