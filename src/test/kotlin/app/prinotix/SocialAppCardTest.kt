/*
 * Renders the single-app page through ScreenContentLambda in a bare Robolectric activity and
 * drives it with ScreenDriver. It checks that the page shows the app's label and a mute switch,
 * and that tapping the switch mutes the package as isMuted reports it. It also checks that the
 * Back button fires its callback once and that the opening callback runs once.
 */
package app.prinotix

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.model.AppInfo
import com.tordato.expressclean.ScreenDriver
import notifications.isMuted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocialAppCardTest {
    // ScreenContentLambda names the JVM's function interface itself.
    private fun action(body: () -> Unit) = object : kotlin.jvm.functions.Function0<Unit> { override fun invoke() = body() }

    @Test
    fun theAppPageRunsOnNextOnceMutesTheAppAndItsBackButtonGoesBack() {
        // Counters for the two callbacks. The test never calls the first one itself, so the final
        // count of 1 shows the page invokes it once on its own.
        var opened = 0
        var back = 0
        val app = AppInfo("Chat", "com.example.chat", null, false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The first state holds the app to show and the second holds null; the lambda is
            // invoked directly with the current composer inside setContent.
            ScreenContentLambda(mutableStateOf<Any?>(app), action { opened++ }, action { back++ }, mutableStateOf<Any?>(null), 0, 0).invoke(currentComposer, 0)
        }
        val driver = ScreenDriver(activity).also { it.settle() }
        assertTrue(driver.texts().contains("Chat"))
        assertTrue(driver.texts().contains("Mute notifications"))
        // tapSwitch reports whether a switch was found and tapped. The mute state is then read
        // back by package name.
        assertTrue(driver.tapSwitch())
        assertTrue(isMuted(activity, "com.example.chat"))
        assertTrue(driver.tap("Back"))
        assertEquals(1 to 1, opened to back)
    }
}
