/*
 * Walks the screenshots route from the home tile on a launched app. Files are written to the
 * Robolectric external storage and registered in MediaIndex before launch, so the scan can find
 * them. The tile is tapped and the test waits for the count header, then selects, deletes and
 * checks which files remain. One test deletes two screenshots while a camera photo survives; the
 * other shows that with no screenshots Delete changes neither the screen nor the disk.
 */
package app.screenshots

import android.Manifest
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import app.media.MediaIndex
import com.tordato.expressclean.AppStart
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The screenshots route from the home tile: the scan, the list, the delete and the success page. */
@RunWith(RobolectricTestRunner::class)
class ScreenshotsScreenTest {
    /** Puts [names] into the shared storage and the media index, as a device holds them. */
    private fun storage(vararg names: String): List<File> {
        // The emulated external dir gives Environment.getExternalStorageDirectory a root to write
        // under, and the media read permissions are granted before launch.
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // Each file's content is its own name. mkdirs creates the folder, such as DCIM/Screenshots
        // or DCIM/Camera, first.
        val files = names.map { File(Environment.getExternalStorageDirectory(), it).apply { parentFile!!.mkdirs(); writeText(name) } }
        MediaIndex.register(*files.map { it.path }.toTypedArray())
        return files
    }

    /** Opens the route from its home tile; the scan goes on to the list with its count. */
    private fun openList(driver: ScreenDriver, count: Int): List<String> {
        AppStart.waitFor(driver) { "Screenshots" in it }
        assertTrue(driver.tap("Screenshots"))
        // The wait ends only when the header shows the exact count, for example "All screenshots
        // 2", so it also checks the scan's total.
        return AppStart.waitFor(driver) { "All screenshots $count" in it }
    }

    @Test
    fun deletesAllTheScreenshotsAndNoOtherImage() {
        val files = storage("DCIM/Screenshots/a.png", "DCIM/Camera/photo.jpg", "DCIM/Screenshots/b.png")
        AppStart.launch().use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                val list = openList(driver, 2)
                assertTrue("list: $list", list.containsAll(listOf("Screenshots", "All screenshots 2", "Select all", "Delete")))
                // Only file names contain a dot here. The expected order, b.png then a.png, is the
                // reverse of the order the files were stored in.
                assertEquals(listOf("b.png", "a.png"), list.filter { it.contains('.') })
                // The first switch is the header's select-all box.
                assertTrue(driver.tapSwitch(0))
                // Select-all marks both screenshots, which the screen reports as "Selected: 2".
                assertTrue(driver.texts().toString(), "Selected: 2" in driver.texts())
                // The first Delete opens a confirmation dialog with Cancel, and the second Delete
                // tap confirms it.
                assertTrue(driver.tap("Delete"))
                assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Delete files?", "Cancel")))
                assertTrue(driver.tap("Delete"))
                val done = AppStart.waitFor(driver) { "Screenshots deleted" in it }
                assertTrue("done: $done", "Screenshots deleted" in done)
                // Only the camera photo, the middle file, survives.
                assertEquals(listOf(false, true, false), files.map { it.exists() })
            }
        }
    }

    @Test
    fun withNoScreenshotsTheListIsEmptyAndDeleteDoesNothing() {
        val photo = storage("DCIM/Camera/photo.jpg").single()
        AppStart.launch().use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                val list = openList(driver, 0)
                assertTrue("list: $list", "All screenshots 0" in list)
                // With nothing listed, Delete must leave the screen exactly as it was, so no
                // dialog opens.
                assertTrue(driver.tap("Delete"))
                assertEquals(list, driver.texts())
                assertTrue(photo.exists())
            }
        }
    }
}
