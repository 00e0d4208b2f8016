/*
 * Tests two text-layout helpers with a real font resolver under native graphics.
 * MinLinesConstrainer raises a constraint's minimum height to fit a minimum line count.
 * ParagraphLayout keeps its cached layout direction for the first or an equal density and drops it
 * when the density changes.
 */
package app.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextLayoutTest {
    private val resolver = createFontFamilyResolver(ApplicationProvider.getApplicationContext<android.content.Context>())

    @Test
    fun minimumLinesGiveAHeightGrowingByTheSampledLineStepUpToTheMaximum() {
        val measurer = MinLinesConstrainer(LayoutDirection.Ltr, TextStyle(fontSize = 10.sp), Density(1f), resolver)
        val one = Constraints(5, 100, 7, 1000)
        // A minimum of one line leaves the packed constraints unchanged.
        assertEquals(Constraints(5, 100, 7, 1000).value, measurer.coerceMinLines(1, one.value))
        val three = Constraints(measurer.coerceMinLines(3, one.value))
        val five = Constraints(measurer.coerceMinLines(5, one.value))
        // Going from 3 to 5 lines adds two line steps. With lineHeightCache as h, the difference
        // must lie within one pixel of 2h.
        assertTrue("$three $five", three.minHeight > 0 && five.minHeight - three.minHeight in (2 * measurer.lineHeightCache - 1).toInt()..(2 * measurer.lineHeightCache + 1).toInt())
        // maxHeight caps the result: five lines within a 40 px maximum give a minHeight of 40.
        assertEquals(40, Constraints(measurer.coerceMinLines(5, Constraints(0, 100, 0, 40).value)).minHeight)
    }

    @Test
    fun aNewDensityDropsTheCachedLayoutButTheFirstOrAnEqualOneDoesNot() {
        val layout = ParagraphLayout("text", TextStyle.Default, resolver, 1, true, 1, 1)
        layout.layoutDirection = LayoutDirection.Ltr
        // The first density is only recorded. Density(2f, 1f) equals Density(2f), whose font scale
        // defaults to 1, so the direction survives.
        layout.setInput(Density(2f))
        layout.setInput(Density(2f, 1f))
        assertEquals(LayoutDirection.Ltr, layout.layoutDirection)
        // A new font scale clears layoutDirection and records the packed pair as lastDensity.
        layout.setInput(Density(2f, 1.5f))
        assertNull(layout.layoutDirection)
        assertEquals(InputKeys.packKey(2f, 1.5f), layout.lastDensity)
    }
}
