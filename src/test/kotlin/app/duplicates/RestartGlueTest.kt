/*
 * Composes UI lambdas directly in an activity and checks them through ScreenDriver. One is a
 * button content lambda that draws Start and runs a language action. The other is the video grid,
 * which lists videos and handles back presses. Each test reads back the states and callbacks it
 * passed in.
 */
package app.duplicates

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.elvifen.ScreenActionLambda
import app.elvifen.UiActionLambda
import app.model.ImageInfo
import app.model.Languages
import app.videocompress.VideoGrid
import videocompress.VideoCompressRepository
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class RestartGlueTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Builds a started activity, sets the content, and returns it with a driver that has already
     * settled the first frame.
     */
    private fun show(content: @Composable () -> Unit): Pair<ComponentActivity, ScreenDriver> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        return activity to ScreenDriver(activity).also { it.settle() }
    }

    @Test
    fun theButtonContentDrawsStartAndRunsItsScreenAction() {
        val selected = mutableStateOf<Any?>("en")
        val changed = ArrayList<String>()
        // The action should write the language code "de" into selected and pass the same code to
        // the callback.
        val action = ScreenActionLambda(7, selected, Languages("de", 0, 0, "de"), app, { code: String -> changed.add(code) })
        // The lambda is invoked by hand with the current composer, so it composes inside this
        // content.
        val (_, screen) = show { (ComposableButtonLambda(action, 1) as (Composer, Int) -> Any?).invoke(currentComposer, 0) }
        assertTrue(screen.texts().contains("Start"))
        assertTrue(screen.tap("Start"))
        assertEquals("de", selected.value)
        assertEquals(listOf("de"), changed)
    }

    @Test
    fun theVideoGridShowsACellPerVideoAndBackLeavesChooseModeFirst() {
        val videos = mutableStateOf<Any?>(listOf(ImageInfo("clip.mp4", "/sdcard/clip.mp4", 1000L), ImageInfo("trip.mp4", "/sdcard/trip.mp4", 2000L)))
        val chooseMode = mutableStateOf(true)
        var left = false
        // Choose mode is passed as a MutableState of Any? so it fits the lambda's constructor.
        val grid = UiActionLambda(videos, app, chooseMode as androidx.compose.runtime.MutableState<Any?>, VideoCompressViewModel(VideoCompressRepository()))
        val (activity, screen) = show { VideoGrid(grid, { left = true }, chooseMode) }
        assertTrue(screen.texts().containsAll(listOf("clip.mp4", "trip.mp4")))
        // The first back press only turns choose mode off. The second one reaches the leave
        // callback.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(false, chooseMode.value)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(left)
    }
}
