/*
 * Composes two empty layouts with ConstraintsMeasurePolicy, one with a fixed size and one free to
 * wrap, and records the size each is given. The fixed layout should take exactly its dp size
 * converted to pixels, and the free one should be zero.
 */
package app.compose.layout

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConstraintsMeasurePolicyTest {
    @Test
    fun takesAFixedSizeAndIsEmptyOtherwise() {
        val sizes = mutableMapOf<String, IntSize>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // Modifier.size fixes both minimum and maximum constraints to 30 × 20 dp.
            Layout({}, Modifier.size(30.dp, 20.dp).onSizeChanged { sizes["fixed"] = it }, ConstraintsMeasurePolicy.INSTANCE)
            Layout({}, Modifier.wrapContentSize().onSizeChanged { sizes["free"] = it }, ConstraintsMeasurePolicy.INSTANCE)
        }
        // Composition, layout and the onSizeChanged callbacks run on the main looper, so it is
        // idled before the map is read.
        ShadowLooper.idleMainLooper()
        // Pixels are dp times density, cut to an Int by toInt, matching how the expected sizes are
        // built.
        val density = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().resources.displayMetrics.density
        assertEquals(IntSize((30 * density).toInt(), (20 * density).toInt()), sizes["fixed"])
        // wrapContentSize passes a minimum of zero, and the policy then reports zero size.
        assertEquals(IntSize.Zero, sizes["free"])
    }
}
