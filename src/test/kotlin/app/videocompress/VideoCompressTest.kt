package app.videocompress

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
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
class VideoCompressTest {
    /** The media index as the host holds it: one `_data` row per seeded path. */
    class SeededMediaIndex : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_data")).apply { paths.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        companion object { var paths: List<String> = emptyList() }
    }

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun seed(vararg names: String): List<File> {
        val files = names.map { name ->
            File(Environment.getExternalStorageDirectory(), "Movies/$name").apply { parentFile!!.mkdirs(); writeText("video $name") }
        }
        SeededMediaIndex.paths = files.map { it.absolutePath }
        Robolectric.buildContentProvider(SeededMediaIndex::class.java).create("media")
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
}
