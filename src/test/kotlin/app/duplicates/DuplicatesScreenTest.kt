/*
 * Runs the duplicates scan and screen end to end on PNG files in a fake camera folder, listed
 * through MediaIndex. Two tests call the loader directly and read the grid. The others compose
 * DuplicatesScreen, tap through it with ScreenDriver and wait for texts. The deletion test checks
 * which files remain on disk.
 */
package app.duplicates

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.media.MediaIndex
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DuplicatesScreenTest {
    /**
     * Adds an external storage directory, then creates DCIM/Camera under it the first time a file
     * is written.
     */
    private val dir by lazy {
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated")
        File(Environment.getExternalStorageDirectory(), "DCIM/Camera").apply { mkdirs() }
    }

    private fun png(name: String, color: Int) = File(dir, name).apply {
        val bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun threeCopiesOfOnePictureAndOneOtherGiveOneGroupOfThree() {
        val files = listOf(png("a.png", Color.RED), png("sky.png", Color.BLUE), png("b.png", Color.RED), png("c.png", Color.RED))
        // The scan sees only the paths registered here.
        MediaIndex.register(*files.map { it.path }.toTypedArray())
        val vm = DuplicatesViewModel(DuplicateUtils)
        runBlocking { loadDuplicatesInternal(vm, ApplicationProvider.getApplicationContext()) }
        // The three reds fill exactly one row, so no padding follows. The blue image has no match
        // and is left out.
        assertEquals(listOf("a.png", "b.png", "c.png"), vm.imagesFlow.value.map { it?.name })
        assertEquals(false, vm.scanning.value)
    }

    @Test
    fun noImagesGiveAnEmptyResult() {
        // With nothing registered, the old grid of [null] is replaced by an empty list.
        MediaIndex.register()
        val vm = DuplicatesViewModel(DuplicateUtils)
        vm.imagesFlow.value = listOf(null)
        runBlocking { loadDuplicatesInternal(vm, ApplicationProvider.getApplicationContext()) }
        assertEquals(emptyList<Any?>(), vm.imagesFlow.value)
    }

    /**
     * Registers the files and grants both the newer and the older image-read permission. It then
     * composes the screen and taps Start, which begins the scan.
     */
    private fun showStarted(vm: DuplicatesViewModel, vararg files: File): ScreenDriver {
        MediaIndex.register(*files.map { it.path }.toTypedArray())
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DuplicatesScreen(vm, mutableStateOf<NativeAd?>(null)) {} }
        return ScreenDriver(activity).also { it.settle(); assertTrue(it.tap("Start")) }
    }

    /**
     * Polls up to 200 times, sleeping 20 ms and settling between tries. It fails with the texts on
     * screen if the text never shows.
     */
    private fun ScreenDriver.waitFor(text: String) {
        repeat(200) { if (texts().any { it.contains(text) }) return; Thread.sleep(20); settle(100) }
        error("no \"$text\" in ${texts()}")
    }

    @Test
    fun theGroupsShowOnTheDuplicatesScreenAndDeletingTheCheckedCopiesLeavesTheOriginals() {
        val files = listOf(png("a.png", Color.RED), png("a1.png", Color.RED), png("sky.png", Color.BLUE), png("a2.png", Color.RED), png("g.png", Color.GREEN), png("g1.png", Color.GREEN))
        val vm = DuplicatesViewModel(DuplicateUtils)
        val screen = showStarted(vm, *files.toTypedArray())
        screen.waitFor("Found 5")
        // Three reds form one row. Two greens are padded with a null to a second row. The blue is
        // left out, so 5 images are found.
        assertEquals(listOf("a.png", "a1.png", "a2.png", "g.png", "g1.png", null), vm.imagesFlow.value.map { it?.name })
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Duplicate images", "Select all", "Delete")))
        // The select-all box is the first; then one box a cell.
        listOf(2, 3, 5).forEach { assertTrue(screen.tapSwitch(it)) }
        // Switches 2, 3 and 5 are the cells for a1, a2 and g1, so 3 are selected.
        screen.waitFor("Selected: 3")
        // The first Delete opens the confirmation text, and the second Delete confirms it.
        assertTrue(screen.tap("Delete"))
        assertTrue(screen.texts().toString(), screen.texts().contains("They will be deleted from your phone. This can't be undone."))
        assertTrue(screen.tap("Delete"))
        screen.waitFor("Duplicate images deleted")
        // In file order this is a, a1, sky, a2, g, g1. The originals a and g and the unmatched sky
        // remain, and the three checked copies are gone.
        assertEquals(listOf(true, false, true, false, true, false), files.map { it.exists() })
    }

    @Test
    fun withNoDuplicatesTheScreenShowsNoneFound() {
        val vm = DuplicatesViewModel(DuplicateUtils)
        val screen = showStarted(vm, png("sky.png", Color.BLUE), png("a.png", Color.RED))
        // Waits for the view model's running jobs, the scan among them, before looking for the
        // result text.
        runBlocking { vm.viewModelScope.coroutineContext.job.children.toList().forEach { it.join() } }
        screen.waitFor("Found 0")
        assertTrue(screen.texts().toString(), screen.texts().contains("Duplicate images"))
    }
}
