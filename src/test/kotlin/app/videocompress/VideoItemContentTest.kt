/*
 * Puts the cells built by VideoItemContent into a two-column lazy grid whose view model holds two
 * unchecked videos. The test then checks that both names show and that tapping one cell checks
 * only that video in the view model.
 */
package app.videocompress

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.model.ImageInfo
import com.tordato.expressclean.ScreenDriver
import videocompress.VideoCompressRepository
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VideoItemContentTest {
    @Test
    fun aVideoCellShowsItsNameAndCheckingItTogglesThatVideoInTheViewModel() {
        val videos = listOf(ImageInfo("a.mp4", "/v/a.mp4", 10, fileType = "VIDEO"), ImageInfo("b.mp4", "/v/b.mp4", 20, fileType = "VIDEO"))
        val vm = VideoCompressViewModel(VideoCompressRepository())
        vm.videos.value = videos
        val dialog = mutableStateOf(false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LazyVerticalGrid(GridCells.Fixed(2)) {
                // VideoItemContent returns the grid item content, called here with the item scope,
                // the index and the current composer.
                items(videos.size) { VideoItemContent(videos, activity, dialog, vm).invoke(this, it, currentComposer, 0) }
            }
        }
        // Settling first lets the grid compose its items before the texts are read.
        val driver = ScreenDriver(activity).also { it.settle() }
        assertTrue(driver.texts().containsAll(listOf("a.mp4", "b.mp4")))
        assertTrue(driver.tap("b.mp4"))
        // Only b.mp4 becomes checked, and a.mp4 stays as it was.
        assertEquals(listOf(false, true), vm.videos.value.map { it.checked })
    }
}
