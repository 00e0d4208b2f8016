package app.videocompress

import android.os.Environment
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import videocompress.VideoCompressRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class VideoCompressTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun seed(vararg names: String): List<File> {
        val files = names.map { name ->
            File(Environment.getExternalStorageDirectory(), "Movies/$name").apply { parentFile!!.mkdirs(); writeText("video $name") }
        }
        app.media.MediaIndex.register(*files.map { it.absolutePath }.toTypedArray())
        return files
    }

    /** Compresses every checked video of [vm] at [quality] and waits until the run is complete. */
    private fun compressAll(vm: VideoCompressViewModel, quality: Int): MutableState<Any?> = runBlocking {
        val isSubmit = mutableStateOf<Any?>(true)
        val counter = mutableStateOf<Any?>("")
        val scope = CoroutineScope(Dispatchers.Default)
        scope.compressVideosCoroutine(mutableStateOf(quality), context, scope, mutableStateOf(vm.videos.value), counter, mutableStateOf<Any?>(0), vm, isSubmit)
        withTimeout(10_000) {
            while (isSubmit.value != false || vm.resultPairs.value.isEmpty()) delay(20)
        }
        counter
    }

    private fun loadAndSelectAll(vm: VideoCompressViewModel) {
        vm.videos.value = VideoCompressRepository().loadVideos(context)
        vm.videos.value.indices.forEach { vm.setSelected(it, true) }
    }

    @Test
    fun twoSeededVideosGiveTwoOutputsPairedWithTheirOriginals() {
        val (a, b) = seed("a.mp4", "b.mov")
        val vm = VideoCompressViewModel(VideoCompressRepository())
        loadAndSelectAll(vm)
        assertEquals(listOf("a.mp4", "b.mov"), vm.videos.value.map { it.name })

        val counter = compressAll(vm, 1)

        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val outA = File(downloads, "a_MEDIUM.mp4")
        val outB = File(downloads, "b_MEDIUM.mp4")
        assertEquals("video a.mp4", outA.readText())
        assertEquals("video b.mov", outB.readText())
        assertEquals("2/2", counter.value)
        assertEquals(
            listOf(a.absolutePath to outA.absolutePath, b.absolutePath to outB.absolutePath),
            vm.resultPairs.value.map { it.first!!.path to it.second!!.path },
        )
        assertEquals(setOf(outA.absolutePath, outB.absolutePath), vm.imagesState.value.map { it.path }.toSet())
    }

    @Test
    fun aFailedVideoLetsTheRunCompleteAndIsLeftOutOfTheResults() {
        val (a, gone) = seed("a.mp4", "gone.mp4")
        val vm = VideoCompressViewModel(VideoCompressRepository())
        loadAndSelectAll(vm)
        assertTrue(gone.delete())

        val counter = compressAll(vm, 0)

        assertEquals("2/2", counter.value)
        assertEquals(listOf(a.absolutePath), vm.resultPairs.value.map { it.first!!.path })
        assertEquals(listOf("a_HIGH.mp4"), vm.imagesState.value.map { it.name })
    }

    @Test
    fun theScreenGoesFromPickerToResultsAndBackDiscardsTheOutputs() {
        seed("a.mp4", "b.mov")
        shadowOf(context).grantPermissions(
            android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        // Environment.isExternalStorageManager() needs a storage volume, as a device has one.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = VideoCompressViewModel(VideoCompressRepository())
        activity.setContent { VideoCompressScreen(vm) {} }
        val screen = ScreenDriver(activity)
        fun waitFor(text: String) {
            repeat(100) { if (screen.texts().any { it.contains(text) }) return; Thread.sleep(20); screen.settle(100) }
            error("no \"$text\" in ${screen.texts()}")
        }
        screen.settle()
        assertTrue(screen.tap("Select videos"))
        waitFor("b.mov")
        assertTrue(screen.tap("a.mp4"))
        assertTrue(screen.tap("b.mov"))
        assertTrue(screen.tap("Medium"))
        assertTrue(screen.tap("Compress"))
        waitFor("Done")
        waitFor("b_MEDIUM.mp4")
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertTrue(screen.texts().any { it.contains("a_MEDIUM.mp4") })
        assertTrue(File(downloads, "a_MEDIUM.mp4").exists() && File(downloads, "b_MEDIUM.mp4").exists())

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("Quality")
        assertFalse(File(downloads, "a_MEDIUM.mp4").exists() || File(downloads, "b_MEDIUM.mp4").exists())
    }
}
