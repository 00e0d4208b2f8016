/*
 * Measures four shared composable bodies from BatteryLambdaCacheA, B and C. Each body is wrapped
 * in a Column that records its height. Only lambdaTwo is expected to take space, 20 dp converted
 * to pixels with the display density; the other three lay out with zero height.
 */
package app.battery

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BatteryLambdaTest {
    @Test
    fun onlyTheSecondSharedBodyTakesRoomTwentyDpHigh() {
        val heights = mutableListOf<Int>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // onSizeChanged reports after layout, so with no later change the list holds one
            // height per body, in composition order.
            listOf(BatteryLambdaCacheA.lambdaOne, BatteryLambdaCacheA.lambdaTwo, BatteryLambdaCacheB.lambda, BatteryLambdaCacheC.lambda).forEach { body ->
                Column(Modifier.onSizeChanged { heights += it.height }) { body.invoke(currentComposer, 0) }
            }
        }
        // Runs the pending frame so every size callback has fired before the check.
        ShadowLooper.idleMainLooper()
        val density = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>().resources.displayMetrics.density
        // toInt drops the fraction; at density 2.0 the expected second height is 40.
        assertEquals(listOf(0, (20 * density).toInt(), 0, 0), heights)
    }
}
