/*
 * Draws the screen content that ScaffoldContentLambda builds inside a bare Robolectric activity.
 * It then checks that tapping the text "Start" calls the given ClickHandler exactly once.
 */
package app.elvifen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScaffoldContentLambdaTest {
    @Test
    fun theStartButtonRunsItsClickHandler() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The launcher is only handed to the content. Its result callback is empty because this
        // test never expects a result back.
        val launcher = activity.activityResultRegistry.register("k", ActivityResultContracts.StartActivityForResult()) {}
        var clicks = 0
        val handler = object : ClickHandler { override fun invoke() { clicks++ } }
        // The composable is called directly with the current composer and 0 as its changed flags,
        // since it is an object rather than a function the compiler wraps.
        activity.setContent { ScaffoldContentLambda(handler, launcher, 1).invoke(currentComposer, 0) }
        val driver = ScreenDriver(activity).also { it.settle() }
        // Wrapping the tap in assertTrue makes a missing Start button fail here, instead of
        // showing up later as a wrong click count.
        assertTrue(driver.tap("Start"))
        assertEquals(1, clicks)
    }
}
