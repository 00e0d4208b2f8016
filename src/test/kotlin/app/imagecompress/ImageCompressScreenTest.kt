package app.imagecompress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import app.media.MediaIndex
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCompressScreenTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun seedJpeg(name: String): File {
        val random = Random(name.hashCode())
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        for (x in 0 until 64) for (y in 0 until 48) bitmap.setPixel(x, y, random.nextInt() or (0xFF shl 24))
        return File(Environment.getExternalStorageDirectory(), "Pictures/$name").apply {
            parentFile!!.mkdirs()
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
    }

    @Test
    fun selectTwoPickLowCompressShowsBothPairsAndBackDiscardsTheOutputs() {
        val originals = listOf(seedJpeg("a.jpg"), seedJpeg("b.jpg"), seedJpeg("c.jpg"))
        MediaIndex.register(*originals.map { it.path }.toTypedArray())
        shadowOf(context).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        // Environment.isExternalStorageManager() needs a storage volume, as a device has one.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val vm = ImageCompressViewModel(ImageCompressor())
        activity.setContent { ImageCompressScreen(vm) {} }
        val screen = ScreenDriver(activity)
        fun waitFor(text: String) {
            repeat(200) { if (screen.texts().any { it.contains(text) }) return; Thread.sleep(20); screen.settle(100) }
            error("no \"$text\" in ${screen.texts()}")
        }
        screen.settle()
        assertTrue(screen.tap("Select images"))
        waitFor("c.jpg")
        // Nothing selected compresses nothing.
        assertTrue(screen.tap("Compress"))
        screen.settle()
        assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Selected 0 of 3") })
        assertTrue(screen.tap("a.jpg"))
        assertTrue(screen.tap("b.jpg"))
        assertTrue(screen.tap("Low"))
        assertTrue(screen.tap("Compress"))
        waitFor("Compressed 2 images")

        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "\u0421ompressed")
        val outputs = listOf(File(folder, "a_LOW.jpg"), File(folder, "b_LOW.jpg"))
        assertEquals(setOf("a_LOW.jpg", "b_LOW.jpg"), folder.list()!!.toSet())
        outputs.zip(originals).forEach { (output, original) ->
            assertTrue("${output.length()} < ${original.length()}", output.length() < original.length())
            assertNotNull(BitmapFactory.decodeFile(output.path))
            assertTrue(screen.texts().any { it.startsWith(original.name + " ") })
            assertTrue(screen.texts().any { it.startsWith(output.name + " ") })
        }

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("Quality")
        assertFalse(outputs.any { it.exists() })
        assertTrue(originals.all { it.exists() })
    }
}
