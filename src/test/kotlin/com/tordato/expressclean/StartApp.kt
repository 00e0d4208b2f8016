package com.tordato.expressclean

import android.Manifest
import android.os.Environment
import app.media.MediaIndex
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): launches MainActivity, prints the texts on screen, taps the
 * texts given in -Dtaps ("|"-separated) one by one printing the screen after each, and saves a PNG
 * of the last screen to -Dpng. -Dfiles (","-separated paths) are copied into the emulated storage's
 * Download folder and listed in the media index first, and the storage permissions are granted,
 * as a device's user would.
 * Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.POST_NOTIFICATIONS,
        )
        // A device reports its battery, and has its shared storage mounted as a volume.
        app.sendStickyBroadcast(
            android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 80).putExtra("scale", 100).putExtra("status", 3)
                .putExtra("health", 2).putExtra("temperature", 280).putExtra("voltage", 4000)
        )
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated")
        val download = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val seeded = System.getProperty("files").orEmpty().split(",").filter { it.isNotBlank() }.map { path ->
            File(path).copyTo(File(download, File(path).name), overwrite = true).absolutePath
        }
        // The media index lists the seeded files, as a device's media scanner would.
        MediaIndex.register(*seeded.toTypedArray())
        val taps = System.getProperty("taps").orEmpty().split("|").filter { it.isNotBlank() }
        val png = File(System.getProperty("png") ?: "target/screen.png")
        // A new user, as on a first install; -DnewUser=false starts as a returning user.
        AppStart.launch(newUser = System.getProperty("newUser") != "false").use { scenario ->
            scenario.onActivity { activity ->
                val driver = ScreenDriver(activity)
                show("start", AppStart.waitFor(driver, 1_000) { false })
                show("after the splash", AppStart.waitFor(driver) { texts -> texts.any { it.contains(Regex("[0-9] \\S+ free of [0-9]")) } })
                for (text in taps) {
                    val tapped = driver.tap(text)
                    show(if (tapped) "after tapping \"$text\"" else "nothing to tap for \"$text\"", AppStart.waitFor(driver, 3_000) { false })
                }
                driver.savePng(png)
                println("== saved ${png.absolutePath}")
            }
        }
    }

    private fun show(title: String, texts: List<String>) {
        println("== $title")
        texts.forEach { println("  $it") }
    }
}
