/*
 * Writes a large and a tiny video under the shared storage root, runs the external-directory scan
 * on a view model, and checks that only the large file is published in its scan result.
 */
package app.videocompress

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import videocompress.VideoCompressRepository
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class ScanExternalDirsActionTest {
    @Test
    fun theBigVideosOfEveryVolumeArePublishedOnce() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Strips the app-specific path from the first external files directory to reach the volume
        // root.
        val root = File(context.getExternalFilesDirs(null)[0].absolutePath.replace("/Android/data/${context.packageName}/files", ""))
        // setLength gives the file its size without writing its contents.
        fun file(name: String, length: Long) = RandomAccessFile(File(root, name).apply { parentFile!!.mkdirs() }, "rw").use { it.setLength(length) }
        file("Movies/clip.mp4", 50_000_000)
        file("Movies/short.mp4", 1_000)
        val viewModel = VideoCompressViewModel(VideoCompressRepository())
        ScanExternalDirsAction(viewModel, context).run()
        assertEquals(listOf("clip.mp4"), viewModel.scanResult.value!!.files.map { it.name })
    }
}
