package app.screenshots

import android.Manifest
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import app.media.MediaIndex
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import screenshots.ScreenshotsRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenshotsScreenTest {
    @Test
    fun listsNewestFirstAndDeletesOnlyTheSelectedScreenshots() {
        // Environment.isExternalStorageManager() needs a storage volume, as a device has one.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated")
        val dir = File(Environment.getExternalStorageDirectory(), "DCIM/Screenshots").apply { mkdirs() }
        val (old, mid, new) = listOf("old.png" to 1_000L, "mid.png" to 2_000L, "new.png" to 3_000L).map { (name, time) ->
            File(dir, name).apply { writeText(name); setLastModified(time * 1000) }
        }
        MediaIndex.register(old.path, mid.path, new.path)
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ScreenshotsScreen(ScreenshotsViewModel(ScreenshotsRepository())) {} }
        val screen = ScreenDriver(activity)
        fun waitFor(text: String) {
            repeat(100) { if (screen.texts().any { it.contains(text) }) return; Thread.sleep(20); screen.settle(100) }
            error("no \"$text\" in ${screen.texts()}")
        }
        screen.settle()
        assertTrue(screen.tap("Find screenshots"))
        waitFor("old.png")
        assertEquals(listOf("new.png", "mid.png", "old.png"), screen.texts().filter { it.contains(".png") }.map { it.substringBefore(" ") })
        assertTrue(screen.tap("new.png"))
        assertTrue(screen.tap("old.png"))
        assertTrue(screen.tap("Delete"))
        assertTrue(screen.tap("Yes, delete"))
        waitFor("Screenshots deleted")
        assertEquals(listOf(false, true, false), listOf(old, mid, new).map { it.exists() })
    }
}
