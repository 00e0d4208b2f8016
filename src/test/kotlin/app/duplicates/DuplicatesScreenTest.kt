package app.duplicates

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.media.MediaIndex
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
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
        MediaIndex.register(*files.map { it.path }.toTypedArray())
        val vm = DuplicatesViewModel(DuplicateUtils)
        runBlocking { loadDuplicatesInternal(vm, ApplicationProvider.getApplicationContext()) }
        assertEquals(listOf("a.png", "b.png", "c.png"), vm.imagesFlow.value.map { it?.name })
        assertEquals(false, vm.scanning.value)
    }

    @Test
    fun noImagesGiveAnEmptyResult() {
        MediaIndex.register()
        val vm = DuplicatesViewModel(DuplicateUtils)
        vm.imagesFlow.value = listOf(null)
        runBlocking { loadDuplicatesInternal(vm, ApplicationProvider.getApplicationContext()) }
        assertEquals(emptyList<Any?>(), vm.imagesFlow.value)
    }

    @Test
    fun selectingTwoAndDeletingRemovesExactlyThoseTwo() {
        val files = listOf(png("a.png", Color.RED), png("b.png", Color.RED), png("c.png", Color.RED), png("sky.png", Color.BLUE))
        MediaIndex.register(*files.map { it.path }.toTypedArray())
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DuplicatesScreen(DuplicatesViewModel(DuplicateUtils), mutableStateOf<NativeAd?>(null)) {} }
        val screen = ScreenDriver(activity)
        fun waitFor(text: String) {
            repeat(200) { if (screen.texts().any { it.contains(text) }) return; Thread.sleep(20); screen.settle(100) }
            error("no \"$text\" in ${screen.texts()}")
        }
        screen.settle()
        assertTrue(screen.tap("Start"))
        waitFor("Selected 0 of 3")
        assertTrue(screen.tap("a.png"))
        assertTrue(screen.tap("c.png"))
        waitFor("Selected 2 of 3")
        assertTrue(screen.tap("Delete"))
        assertTrue(screen.tap("Yes, delete"))
        waitFor("Duplicate images deleted")
        assertEquals(listOf(false, true, false, true), files.map { it.exists() })
    }
}
