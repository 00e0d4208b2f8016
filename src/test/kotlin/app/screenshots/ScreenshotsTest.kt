/*
 * Tests the screenshot loading job, the image ordering and the selection handling of
 * ScreenshotsViewModel. The first test registers paths in MediaIndex, runs LoadScreenshotsJob and
 * waits up to 30 seconds for the first non-empty emission of screenshotsFlow. The second edits the
 * selection, checks that the view model works on copies, and shows that the interstitial action
 * with no ad ends in SuccessResult.
 */
package app.screenshots

import android.app.Activity
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.media.MediaIndex
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import screenshots.ScreenshotsRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScreenshotsTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun loadsOnlyTheScreenshotsFolderNewestFirst() {
        val root = Environment.getExternalStorageDirectory().path
        val dir = "$root/DCIM/Screenshots/"
        // Three paths are under DCIM/Screenshots and one is under DCIM/Camera; only the three are
        // expected back.
        MediaIndex.register("${dir}old.png", "$root/DCIM/Camera/photo.jpg", "${dir}new.png", "${dir}mid.png")
        val vm = ScreenshotsViewModel(ScreenshotsRepository())
        LoadScreenshotsJob(vm, ApplicationProvider.getApplicationContext()).run()
        @Suppress("UNCHECKED_CAST")
        val loaded = runBlocking { withTimeout(30_000) { vm.screenshotsFlow.first { (it as List<*>).isNotEmpty() } } } as List<ImageInfo>
        // The files are not on this host's disk, so all dates are equal and the reversed query order stays.
        assertEquals(listOf("mid.png", "new.png", "old.png"), loaded.map { it.name })
        // ImageComparator orders by lastModified, newest first. Modified times 3, 2 and 1 give b,
        // c, a.
        assertEquals(listOf("b", "c", "a"), listOf(info("a", 1), info("b", 3), info("c", 2)).sortedWith(ImageComparator()).map { it.name })
    }

    /**
     * Builds an ImageInfo with the given name, path "/name", 1 as its third argument and the given
     * lastModified.
     */
    private fun info(name: String, modified: Long) = ImageInfo(name, "/$name", 1, lastModified = modified)

    @Test
    fun selectionEditsCopiesAndContinuingWithoutAnAdShowsSuccess() {
        val vm = ScreenshotsViewModel(ScreenshotsRepository())
        val before = arrayListOf(info("a", 1), info("b", 2))
        vm.setScreenshots(before)
        // toggleSelection(0) and setSelected(1, true) both leave their item checked, starting from
        // unchecked.
        vm.toggleSelection(0)
        vm.setSelected(1, true)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(true, true), (vm.screenshots.value as List<ImageInfo>).map { it.checked })
        // The list handed to setScreenshots stays unchecked, so the view model edits copies, not
        // the originals.
        assertEquals(listOf(false, false), before.map { it.checked })
        assertEquals(IdleState, vm.stateView.value)
        ShowInterstitialAction(vm, Activity(), 0).invoke()
        assertTrue(vm.stateView.value is SuccessResult)
    }
}
