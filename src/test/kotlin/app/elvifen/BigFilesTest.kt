/*
 * Tests the Big Files feature: the scan's size filter and typing, the list with sorting, preview,
 * archiving and deleting, the progress label, and a few small lambdas. The companion's seed writes
 * sparse files under shared storage. openList chains the whole setup: it seeds files, registers
 * them in the media index, launches the app on the Big Files screen, taps Start and waits for the
 * list. It then hands the activity, the screen driver and the seeded files to a test, and
 * BigFilesMoveTest reuses it too.
 */
package app.elvifen

import android.app.Activity
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.media.MediaIndex
import app.model.ImageInfo
import com.tordato.expressclean.AppStart
import com.tordato.expressclean.MainActivity
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class BigFilesTest {
    companion object {
        /**
         * A getter, so every call reads the storage directory as Environment reports it at that
         * moment, after openList's shadow setup.
         */
        private val root: File get() = Environment.getExternalStorageDirectory()

        /** A sparse file of [size] bytes whose first and last bytes are [mark]. */
        fun seed(path: String, size: Long, mark: Int = 7): File = File(root, path).apply {
            parentFile!!.mkdirs()
            // setLength makes a sparse file, so tens of megabytes cost no real writes. The low
            // byte of mark goes at offset 0 and at size - 1. A size of 0 would seek to -1 and
            // throw.
            RandomAccessFile(this, "rw").use { it.setLength(size); it.write(mark); it.seek(size - 1); it.write(mark) }
        }

        /**
         * Puts [files] (paths under the shared storage with their sizes) there and into the media
         * index, opens Big Files and taps Start; once the scan screen has shown and the files found
         * are listed, runs [test].
         */
        fun openList(vararg files: Pair<String, Long>, test: (MainActivity, ScreenDriver, List<File>) -> Unit) {
            ShadowEnvironment.addExternalDir("emulated")
            ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath())
            // Each file gets its own mark, 1, 2, 3 and so on in argument order, so a copy can be
            // matched to its source by its end bytes.
            val seeded = files.mapIndexed { i, (path, size) -> seed(path, size, i + 1) }
            // The media index holds the seeded paths; the delete test later reads the approval
            // request from it.
            MediaIndex.register(*seeded.map { it.path }.toTypedArray(), deleteRequests = true)
            AppStart.launch(screenType = "BIG_FILES").use { scenario ->
                scenario.onActivity { activity ->
                    val screen = ScreenDriver(activity)
                    AppStart.waitFor(screen) { "Start" in it }
                    // Frames come as the clock goes on, as on a device (else the scan's 3-second progress runs out within one tap).
                    ShadowChoreographer.setPaused(true)
                    assertTrue(screen.tap("Start"))
                    // With frames paused, the scan screen is still up right after the tap, so this
                    // check can see it.
                    assertTrue(screen.texts().toString(), "Please wait…" in screen.texts())
                    ShadowChoreographer.setPaused(false)
                    AppStart.waitFor(screen) { "Select all" in it }
                    test(activity, screen, seeded)
                }
            }
        }
    }

    /**
     * A view model with an empty header list, so the scan can be called directly without any UI.
     */
    private fun viewModel() = ElviFenViewModel(HeadersBuilder().apply { entries = ArrayList() })

    @Suppress("UNCHECKED_CAST")
    private fun ElviFenViewModel.list() = files.value as List<ImageInfo>

    @Test
    fun scanListsEachBigFileOnceTypedByItsExtension() {
        ShadowEnvironment.addExternalDir("emulated")
        // The sizes straddle the cut-off: small.mp4 at 10,000,000 bytes is left out and
        // exactly.mp3 at 50,000,000 bytes is kept. backup.zip sits two folders deep.
        seed("Movies/trip.mp4", 60_000_000)
        seed("Download/a/b/backup.zip", 70_000_000)
        seed("Download/small.mp4", 10_000_000)
        seed("Music/exactly.mp3", 50_000_000)
        val model = viewModel()
        // Running the scan twice checks that the list is replaced, not appended to, so each file
        // still appears once.
        repeat(2) { runBlocking { LoadElviFenSuspend(model, null).invoke(this) } }
        // Expected order is by size, largest first: 70, 60 then 50 million bytes. The type comes
        // from the extension, with zip typed as FILE.
        assertEquals(
            listOf("backup.zip" to "FILE", "trip.mp4" to "VIDEO", "exactly.mp3" to "AUDIO"),
            model.list().map { it.name to it.fileType },
        )
    }

    @Test
    fun theFilesFoundSortPreviewAndTheCheckedOnesAreArchivedAndDeleted() = openList(
        "Download/backup.zip" to 70_000_000L, "Download/trip.mp4" to 60_000_000L, "Download/photo.jpg" to 52_000_000L, "Download/small.mp3" to 1_000_000L,
    ) { activity, screen, files ->
        val (zip, trip, photo) = files
        // Keeps only the seeded names, in screen order, so the list order can be read from the
        // screen texts.
        fun names() = screen.texts().filter { it in files.map(File::getName) }
        assertEquals(listOf("backup.zip", "trip.mp4", "photo.jpg"), names())
        // 182 MB is 70 + 60 + 52 million bytes. small.mp3 at 1 MB is not listed, so the count is
        // 3.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("3 files, 182 MB · selected 0", "70 MB FILE", "60 MB VIDEO", "52 MB IMAGE")))
        // Tapping the largest first toggle reverses the list to smallest first.
        assertTrue(screen.tap("largest first"))
        assertEquals(listOf("photo.jpg", "trip.mp4", "backup.zip"), names())
        // A picture opens in the preview, whose check box checks it in the list too.
        assertTrue(screen.tap("IMAGE"))
        assertTrue(screen.tap("Selected"))
        // Back leaves the preview; the summary then counts the one file checked there.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.waitFor(screen) { "3 files, 182 MB · selected 1" in it }

        // The first Archive tap opens the dialog with Zip as the format.
        assertTrue(screen.tap("Archive"))
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Archive files into Downloads", "Zip ▾")))
        // The second Archive, inside the dialog, starts the zip.
        assertTrue(screen.tap("Archive"))
        var entries: List<String> = emptyList()
        // Polls up to 300 times, sleeping 20 ms and settling 50 ms each round, until the zip opens
        // with entries. A half-written zip throws inside runCatching, and the next round tries
        // again.
        repeat(300) {
            if (entries.isEmpty()) runCatching { java.util.zip.ZipFile(File(root, "Download/Archive.zip")).use { z -> entries = z.entries().toList().map { it.name } } }
            if (entries.isEmpty()) { Thread.sleep(20); screen.settle(50) }
        }
        // Only the checked file goes into the archive, stored under its bare name.
        assertEquals(listOf("photo.jpg"), entries)
        // Gzip, picked in the format list, writes a .gz of each checked file and unchecks it.
        assertTrue(screen.tap("Archive"))
        assertTrue(screen.tap("Zip ▾"))
        assertTrue(screen.tap("Gzip"))
        assertTrue(screen.tap("Archive"))
        AppStart.waitFor(screen) { "3 files, 182 MB · selected 0" in it }
        // Gzip output goes to a Download/Archive folder, with .gz appended to each file name.
        assertTrue(File(root, "Download/Archive/photo.jpg.gz").exists())

        // Tapping a name checks that file. The first Delete opens the confirm dialog, and the
        // second confirms it.
        assertTrue(screen.tap("trip.mp4"))
        assertTrue(screen.tap("Delete"))
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Delete files?", "Cancel")))
        assertTrue(screen.tap("Delete"))
        // The system asks the user about the files the request names; the user allows it.
        assertEquals(listOf(trip.path), MediaIndex.approveDelete())
        // Reports the system consent as accepted, matched by the request code of the last intent
        // sender started.
        activity.activityResultRegistry.dispatchResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
        // 122 MB is 182 minus trip's 60.
        AppStart.waitFor(screen) { "2 files, 122 MB · selected 0" in it }
        assertEquals(listOf("photo.jpg", "backup.zip"), names())
        // Only trip.mp4 is gone; the zip and the photo stay, since archiving does not remove its
        // sources.
        assertEquals(listOf(true, false, true), listOf(zip, trip, photo).map { it.exists() })
    }

    @Test
    fun percentLabelsShowTheCappedPercentAndOneHundred() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        val full = PercentComposables.firstComposable as (androidx.compose.runtime.Composer, Int) -> Unit
        activity.setContent {
            androidx.compose.foundation.layout.Column {
                // 42.9f is shown as 42%, so the fraction is dropped rather than rounded. 130 is
                // capped at 100%.
                ProgressLabelContent(mutableStateOf<Any?>(42.9f), 0).invoke()
                ProgressLabelContent(mutableStateOf<Any?>(130), 0).invoke()
                // The third label comes from firstComposable and must read 100%.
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
        // CombinerLambda(0) returns the index, 3, as the key, and CombinerLambda(1) returns the
        // item's path.
        assertEquals(listOf<Any?>(3, "/a"), listOf(CombinerLambda(0)(3, item), CombinerLambda(1)(0, item)))
        val name = kotlinx.coroutines.CoroutineName("scan")
        // With 99, the two contexts are added: the result keeps the name and takes IO as its
        // interceptor.
        val folded = CombinerLambda(99)(kotlinx.coroutines.Dispatchers.IO, name) as kotlin.coroutines.CoroutineContext
        assertEquals(name, folded[kotlinx.coroutines.CoroutineName])
        assertEquals(kotlinx.coroutines.Dispatchers.IO, folded[kotlin.coroutines.ContinuationInterceptor])
    }
}
