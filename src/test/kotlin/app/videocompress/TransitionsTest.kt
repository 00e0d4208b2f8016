/*
 * Composes the fast and slow transition specs, the spin spec and the pulse spec in one column, and
 * checks that only the fast spec puts the text "100%" on screen.
 */
package app.videocompress

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TransitionsTest {
    @Test
    fun onlyTheFastSpecShowsTheFullPercentLabel() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                // Each spec is a composable lambda, invoked directly with the current composer.
                listOf(Transitions.fastSpec, Transitions.slowSpec, SlideTransition.spinSpec, FadeTransition.pulseSpec)
                    .forEach { it.invoke(currentComposer, 0) }
            }
        }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("100%"), ScreenDriver(activity).texts())
    }
}
