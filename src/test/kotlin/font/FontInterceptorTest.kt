/*
 * Checks two font pieces under Robolectric: a weight interceptor that adds a fixed adjustment to a
 * font weight and clamps the sum into 1..1000, and a font scope whose coroutines keep running
 * after a sibling fails. The file-level suppression lets the test use library members that Kotlin
 * visibility would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package font

import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.Assert.assertTrue
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.robolectric.shadows.ShadowLooper
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FontInterceptorTest {
    @Test
    fun weightsShiftByTheAdjustmentWithinOneToAThousand() {
        // Normal is 400, so 400 + 300 gives 700.
        assertEquals(FontWeight(700), FontWeightInterceptor(300).intercept(FontWeight.Normal))
        // 900 + 300 would be 1200, so it is clamped down to the 1000 ceiling.
        assertEquals(FontWeight(1000), FontWeightInterceptor(300).intercept(FontWeight(900)))
        // 100 - 500 would be -400, so it is clamped up to the floor of 1.
        assertEquals(FontWeight(1), FontWeightInterceptor(-500).intercept(FontWeight(100)))
        // Both adjustments must hand back the very same Bold instance, even though 700 plus
        // Int.MAX_VALUE would overflow an Int.
        listOf(0, Int.MAX_VALUE).forEach { assertSame(FontWeight.Bold, FontWeightInterceptor(it).intercept(FontWeight.Bold)) }
        assertSame(FontWeight.Bold, EmptyFontInterceptor().intercept(FontWeight.Bold))
        assertEquals(FontWeightInterceptor(3), FontWeightInterceptor(3))
        assertEquals("AndroidFontResolveInterceptor(fontWeightAdjustment=3)", FontWeightInterceptor(3).toString())
    }

    @Test
    fun oneFailedLoadLeavesTheFontScopeRunning() {
        val scope = FontScope(androidx.compose.ui.text.font.AsyncTypefaceCache()).scope
        var done = false
        // This launch throws, and the check below requires that neither the scope nor the second
        // launch is cancelled by it.
        scope.launch { throw IllegalStateException("bad font") }
        scope.launch { done = true }
        // Idling the main looper runs the work the launches queued before the flag and the scope
        // are checked.
        ShadowLooper.idleMainLooper()
        assertTrue(done && scope.isActive)
    }
}
