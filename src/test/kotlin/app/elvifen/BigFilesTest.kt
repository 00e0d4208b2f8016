package app.elvifen

import android.Manifest
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.model.ImageInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class BigFilesTest {
    private lateinit var root: File

    @Before
    fun storage() {
        ShadowEnvironment.addExternalDir("emulated")
        root = Environment.getExternalStorageDirectory()
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath())
    }

    /** A sparse file of [size] bytes whose first and last bytes are [mark]. */
    private fun seed(path: String, size: Long, mark: Int = 7): File = File(root, path).apply {
        parentFile!!.mkdirs()
        RandomAccessFile(this, "rw").use { it.setLength(size); it.write(mark); it.seek(size - 1); it.write(mark) }
    }

    private fun viewModel() = ElviFenViewModel(HeadersBuilder().apply { entries = ArrayList() })

    @Suppress("UNCHECKED_CAST")
    private fun ElviFenViewModel.list() = selection.value as List<ImageInfo>

    @Test
    fun scanListsEachBigFileOnceTypedByItsExtension() {
        seed("Movies/trip.mp4", 60_000_000)
        seed("Download/a/b/backup.zip", 70_000_000)
        seed("Download/small.mp4", 10_000_000)
        seed("Music/exactly.mp3", 50_000_000)
        val model = viewModel()
        repeat(2) { runBlocking { LoadElviFenSuspend(model, null).invoke(this) } }
        assertEquals(
            listOf("backup.zip" to "FILE", "trip.mp4" to "VIDEO", "exactly.mp3" to "AUDIO"),
            model.list().map { it.name to it.fileType },
        )
    }

    @Test
    fun sortSelectArchiveAsZipThenDeleteFromTheScreen() {
        val big = seed("Movies/big.mp4", 60_000_000, mark = 1)
        val bigger = seed("DCIM/bigger.mov", 80_000_000, mark = 2)
        seed("DCIM/small.jpg", 10_000_000)
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val model = viewModel()
        activity.setContent { BigFilesScreen(model, {}, {}, mutableStateOf<NativeAd?>(null)) }
        val screen = ScreenDriver(activity)
        fun waitFor(text: String) {
            repeat(200) { if (screen.texts().any { it.contains(text) }) return; Thread.sleep(20); screen.settle(100) }
            error("no \"$text\" in ${screen.texts()}")
        }
        fun names() = screen.texts().filter { it.contains("big") }.map { it.substringBefore(" ") }
        screen.settle()
        assertTrue(screen.tap("Start"))
        waitFor("bigger.mov")
        waitFor("Select all")
        assertEquals(listOf("bigger.mov", "big.mp4"), names())
        assertTrue(screen.tap("largest first"))
        assertEquals(listOf("big.mp4", "bigger.mov"), names())
        // A tap on a video cell opens it in another app.
        assertTrue(screen.tap("Play"))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(android.content.Intent.ACTION_VIEW, "video/mp4", "big.mp4"), listOf(opened.action, opened.type, opened.data?.lastPathSegment))

        assertTrue(screen.tap("big.mp4"))
        assertTrue(screen.tap("Archive"))
        assertTrue(screen.tap("Yes, archive"))
        waitFor("Done")
        val zip = File(root, "Download/Archive.zip")
        fun crc(input: java.io.InputStream) = java.util.zip.CRC32().also { c -> input.use { s -> val b = ByteArray(1 shl 16); while (true) { val n = s.read(b); if (n < 0) break; c.update(b, 0, n) } } }.value
        var entries: List<Pair<String, Long>> = emptyList()
        repeat(300) {
            if (entries.isEmpty()) runCatching {
                java.util.zip.ZipFile(zip).use { z -> entries = z.entries().toList().map { e -> e.name to crc(z.getInputStream(e)) } }
            }
            if (entries.isEmpty()) { Thread.sleep(20); screen.settle(50) }
        }
        assertEquals(listOf("big.mp4"), entries.map { it.first })
        assertEquals(crc(big.inputStream()), entries[0].second)

        assertTrue(screen.tap("Back to large files"))
        waitFor("Select all")
        // A zip archive leaves the selection as it was.
        assertTrue(screen.tap("big.mp4"))
        assertTrue(screen.tap("bigger.mov"))
        assertTrue(screen.tap("Delete"))
        assertTrue(screen.tap("Yes, delete"))
        waitFor("Done")
        assertEquals(listOf(true, false), listOf(big.exists(), bigger.exists()))
        assertEquals(listOf("big.mp4"), model.list().map { it.name })
    }

    @Test
    fun percentLabelsShowTheCappedPercentAndOneHundred() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val full = PercentComposables.firstComposable as (androidx.compose.runtime.Composer, Int) -> Unit
        activity.setContent {
            androidx.compose.foundation.layout.Column {
                ProgressLabelContent(mutableStateOf<Any?>(42.9f), 0).invoke()
                ProgressLabelContent(mutableStateOf<Any?>(130), 0).invoke()
                full(androidx.compose.runtime.currentComposer, 0)
            }
        }
        val screen = ScreenDriver(activity)
        screen.settle()
        assertEquals(listOf("42%", "100%", "100%"), screen.texts())
    }

    @Test
    fun gridKeysAndTheContextFold() {
        val item = ImageInfo("a", "/a", 1)
        assertEquals(listOf<Any?>(3, "/a"), listOf(CombinerLambda(0)(3, item), CombinerLambda(1)(0, item)))
        val name = kotlinx.coroutines.CoroutineName("scan")
        val folded = CombinerLambda(99)(kotlinx.coroutines.Dispatchers.IO, name) as kotlin.coroutines.CoroutineContext
        assertEquals(name, folded[kotlinx.coroutines.CoroutineName])
        assertEquals(kotlinx.coroutines.Dispatchers.IO, folded[kotlin.coroutines.ContinuationInterceptor])
    }
}
