/*
 * Composes two ContentLambda items in one column: an app card for an AppInfo and a feature row for
 * a FunNavigation. It then taps each by its visible text and checks that each tap handed its own
 * item to the callback.
 */
package app.ui.main

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import app.model.AppInfo
import app.model.FunNavigation
import app.prinotix.CallbackWrapper
import com.tordato.expressclean.R
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import routes.ClickEvent

@RunWith(RobolectricTestRunner::class)
class ContentLambdaTest {
    @Test
    fun theAppCardAndTheFeatureRowShowTheirNameAndATapReportsTheirItem() {
        val picked = mutableListOf<Any?>()
        val app = AppInfo("Chat app", "com.example.chat", null, false)
        val tile = FunNavigation(R.string.home_tile_junk, R.drawable.home_tile_junk, ClickEvent.Junk)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                // The card's callback is wrapped in a CallbackWrapper that also holds the app; the
                // row takes a plain lambda.
                ContentLambda(app, CallbackWrapper({ it: Any? -> picked += it }, 0, app), 0, 1).invoke(currentComposer, 0)
                ContentLambda(tile, { it: FunNavigation -> picked += it }, 0, 3).invoke(currentComposer, 0)
            }
        }
        val driver = ScreenDriver(activity).also { it.settle() }
        assertTrue(driver.tap("Chat app"))
        assertTrue(driver.tap(activity.getString(R.string.home_tile_junk)))
        // Both taps feed one list, so its order also shows that the card's tap was handled before
        // the row's.
        assertEquals(listOf<Any?>(app, tile), picked)
    }
}
