package app.videocompress

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.media.MediaIndex
import com.tordato.expressclean.AppStart
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The video compressor from its home tile: its list, quality, compressing and results steps. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoCompressTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    /** A device with its shared storage mounted, all-files access given, and [names] (3000 bytes each) in its media index. */
    private fun device(vararg names: String): List<File> {
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val files = names.map { File(Environment.getExternalStorageDirectory(), "Movies/$it").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3000)) } }
        MediaIndex.register(*files.map { it.absolutePath }.toTypedArray())
        return files
    }

    /** Opens the video compressor from the home tile and starts it: the list of videos, or its empty state. */
    private fun openTheList(driver: ScreenDriver): List<String> {
        AppStart.waitFor(driver) { "Video Compressor" in it }
        assertTrue(driver.tap("Video Compressor"))
        AppStart.waitFor(driver) { "Select videos" in it }
        assertTrue(driver.tap("Select videos"))
        return AppStart.waitFor(driver) { "Quality" in it }
    }

    @Test
    fun theCheckedVideosAreCompressedAtTheChosenQualityAndTheResultsShowEachOutputsSize() {
        val (one, _, three) = device("one.mp4", "two.mp4", "three.mp4")
        AppStart.launch().use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                val list = openTheList(driver)
                assertTrue("list: $list", "Selected 0 of 3" in list)
                assertTrue(driver.tap("one.mp4") && driver.tap("two.mp4") && driver.tap("three.mp4") && driver.tap("Medium"))
                // one.mp4 is still being written (a pipe), so the compressing step stays; three.mp4 is gone and fails.
                assertTrue(one.delete() && three.delete())
                assertEquals(0, ProcessBuilder("mkfifo", one.path).start().waitFor())
                assertTrue(driver.tap("Compress"))
                val compressing = AppStart.waitFor(driver) { "Compressing videos 2/3" in it && "33%" in it }
                assertTrue("compressing: $compressing", "Compressing videos 2/3" in compressing && "33%" in compressing)
                assertNotEquals(0L, app.getSharedPreferences("com.tordato.expressclean", 0).getLong("VideoPushTime", 0L))
                one.outputStream().use { it.write(ByteArray(1000)) }

                val results = AppStart.waitFor(driver) { "one_MEDIUM.mp4" in it }
                assertEquals(listOf("Compressed videos", "one.mp4", "3.0 kB", "one_MEDIUM.mp4", "1.0 kB", "two.mp4", "3.0 kB", "two_MEDIUM.mp4", "3.0 kB",
                    "Select videos", "Compress more"), results)
                assertEquals(listOf(1000L, 3000L, 0L), listOf("one", "two", "three").map { File(downloads, "${it}_MEDIUM.mp4").length() })

                // A tap on an output asks, then deletes it and clears it from its row.
                assertTrue(driver.tap("one_MEDIUM.mp4"))
                assertTrue(driver.texts().toString(), "Delete files?" in driver.texts())
                assertTrue(driver.tap("Delete"))
                assertFalse(File(downloads, "one_MEDIUM.mp4").exists())
                assertFalse("one_MEDIUM.mp4" in driver.texts())

                // Select videos goes through the system photo picker; a picked video leads back to the list.
                assertTrue(driver.tap("Select videos"))
                val picker = shadowOf(activity).nextStartedActivityForResult
                assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.action)
                shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(downloads, "two_MEDIUM.mp4"))))
                assertTrue("Quality" in AppStart.waitFor(driver) { "Quality" in it })
            }
        }
    }

    @Test
    fun withNoVideoTheListSaysSo() {
        device()
        AppStart.launch().use { scenario ->
            scenario.onActivity { activity ->
                val list = openTheList(ScreenDriver(activity))
                assertTrue("list: $list", "No videos found" in list)
            }
        }
    }
}
