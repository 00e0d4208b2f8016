/*
 * Shows the video picker screen in a bare activity and checks its two callbacks. Tapping Select
 * videos calls the pick callback once, and a system back press calls only the back callback.
 */
package picker

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoPickerTest {
    @Test
    fun selectStartsPickingAndBackLeaves() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var picks = 0
        var backs = 0
        // Drawn as the video compressor screen calls it: with its composer and changed flags.
        activity.setContent { VideoPicker.show({ picks++ }, { backs++ }, mutableStateOf<NativeAd?>(null), currentComposer, 0) }
        val screen = ScreenDriver(activity)
        // Settling first lets the initial composition finish before the texts are read.
        screen.settle()
        assertTrue(screen.texts().toString(), screen.texts().contains("Compress your videos to free up space"))
        assertTrue(screen.tap("Select videos"))
        assertEquals(1, picks)
        // Back goes through the activity's dispatcher, where the picker's handler must catch it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, backs)
        // Back must not count as a pick.
        assertEquals(1, picks)
    }
}
