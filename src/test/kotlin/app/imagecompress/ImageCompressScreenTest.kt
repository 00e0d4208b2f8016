/*
 * Runs the app from launch through the image compressor on three generated JPEGs, waiting for each
 * screen's text before the next tap. The steps must happen in order: Start and the loading
 * progress lead to the grid, and the quality choice only appears once images are checked. After
 * LOW compression, the test checks the output files, the paired sizes per row and the deletion of
 * one output. It then goes back and checks that the outputs are removed while the originals stay.
 */
package app.imagecompress

import android.graphics.Bitmap
import android.os.Environment
import android.provider.Settings
import android.text.format.Formatter
import androidx.test.core.app.ApplicationProvider
import app.media.MediaIndex
import com.tordato.expressclean.AppStart
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import kotlin.random.Random

/** The image compressor from the home tile: start, grid, quality, progress and results. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressScreenTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun seedJpeg(name: String): File {
        // Seeding with the name's hash gives each file its own noise, repeatable from run to run.
        val random = Random(name.hashCode())
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        // OR-ing in a full alpha byte keeps every pixel opaque. Random noise stays large as a
        // quality-100 JPEG, so a low-quality copy comes out smaller.
        for (x in 0 until 64) for (y in 0 until 48) bitmap.setPixel(x, y, random.nextInt() or (0xFF shl 24))
        // Each file is written under Download on primary external storage, creating the folder
        // when it is absent.
        return File(Environment.getExternalStorageDirectory(), "Download/$name").apply {
            parentFile!!.mkdirs()
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
    }

    @Test
    fun twoImagesAtLowQualityShowEachSizeBeforeAndAfterAndBackDiscardsTheOutputs() {
        // All-files access on a mounted shared volume, as the user gives it on a device; animations
        // off, as a device can set them (the progress spinners turn endlessly).
        shadowOf(context).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ShadowEnvironment.addExternalDir("emulated")
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val originals = listOf(seedJpeg("a.jpg"), seedJpeg("b.jpg"), seedJpeg("c.jpg"))
        // Registers the paths so that the app's image loading finds these three files.
        MediaIndex.register(*originals.map { it.path }.toTypedArray())
        // The folder the compressor writes into, checked both before and after compressing.
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "\u0421ompressed")
        AppStart.launch().use { scenario ->
            scenario.onActivity { activity ->
                val screen = ScreenDriver(activity)
                // Waits until some text contains the wanted string, then asserts on what was last
                // seen, so a timeout fails with the screen's texts in the message.
                fun waitFor(text: String) = AppStart.waitFor(screen) { texts -> texts.any { it.contains(text) } }
                    .also { assertTrue("no \"$text\" in $it", it.any { t -> t.contains(text) }) }
                waitFor("Image Compressor")
                assertTrue(screen.tap("Image Compressor"))
                waitFor("Start")
                assertTrue(screen.tap("Start"))
                // The loading progress, then on to the grid.
                waitFor("All done!")
                assertTrue(screen.tap("Continue"))
                waitFor("All images 3")

                // Compress with nothing checked asks nothing and writes nothing.
                assertTrue(screen.tap("Compress"))
                assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("All images 3", "Compress")))
                assertFalse(screen.texts().any { it.contains("Compression quality") })
                // The folder does not exist yet, so nothing has been written.
                assertFalse(folder.exists())

                assertTrue(screen.tap("a.jpg"))
                assertTrue(screen.tap("b.jpg"))
                waitFor("Selected: 2")
                assertTrue(screen.tap("Compress"))
                waitFor("Compression quality")
                assertTrue(screen.tap("Low"))
                assertTrue(screen.tap("Compress"))
                waitFor("Your images are compressed")
                assertTrue(screen.tap("Continue"))
                waitFor("a_LOW.jpg")

                // Only a and b were checked. Their LOW outputs take the original name with a _LOW
                // suffix.
                val outputs = listOf(File(folder, "a_LOW.jpg"), File(folder, "b_LOW.jpg"))
                assertEquals(setOf("a_LOW.jpg", "b_LOW.jpg"), folder.list()!!.toSet())
                // Each original beside its output, with both sizes, in the grid's order (the media
                // index's last first).
                val expected = originals.take(2).zip(outputs).reversed().flatMap { (original, output) ->
                    assertTrue("${output.length()} < ${original.length()}", output.length() < original.length())
                    listOf(original, output).flatMap { listOf(it.name, Formatter.formatShortFileSize(context, it.length())) }
                }
                // dropWhile skips the header texts up to the first row's name.
                assertEquals(expected, screen.texts().dropWhile { it != "b.jpg" })

                // Tapping an output asks to delete it; Delete removes the file and its side of the row.
                assertTrue(screen.tap("a_LOW.jpg"))
                waitFor("Delete files?")
                assertTrue(screen.tap("Delete"))
                // Deletion finishes asynchronously, so the test waits until the output's name is
                // gone.
                AppStart.waitFor(screen) { "a_LOW.jpg" !in it }
                // The last two texts are a_LOW.jpg's name and size. Dropping them leaves a's
                // original alone in its row.
                assertEquals(expected.dropLast(2), screen.texts().dropWhile { it != "b.jpg" })
                assertFalse(outputs[0].exists())

                // Back returns to the grid with the two selections kept, deletes the remaining
                // output and leaves every original in place.
                activity.onBackPressedDispatcher.onBackPressed()
                waitFor("Selected: 2")
                assertFalse(outputs.any { it.exists() })
                assertTrue(originals.all { it.exists() })
            }
        }
    }
}
