/*
 * Renders ImageCompressScreenContent for both variant values with two unchecked images and checks
 * the exact texts the grid shows. Tapping Compress with nothing checked must change no text and
 * call no next action. It must also keep the image list and leave the state IDLE.
 */
package app.imagecompress

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.model.ImageInfo
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageCompressScreenContentTest {
    @Test
    fun bothVariantsShowTheGridAndCompressWithNothingCheckedLeavesEverythingAsItWas() {
        listOf(0, 1).forEach { variant ->
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val vm = ImageCompressViewModel(ImageCompressor())
            val images = listOf(ImageInfo("a.jpg", "/x/a.jpg", 1), ImageInfo("b.jpg", "/x/b.jpg", 1))
            vm.images.value = images
            var next = 0
            // The first lambda counts calls, so next stays 0 only if the Compress tap triggered
            // nothing.
            val content = ImageCompressScreenContent(vm, { next++ }, {}, 0, variant)
            activity.setContent { content.invoke(currentComposer, 0) }
            val screen = ScreenDriver(activity).apply { settle() }
            val grid = screen.texts()
            // Texts come in screen order. Each image shows its name, then its 1-byte size together
            // with a type label.
            assertEquals(listOf("Back", "Image Compressor", "All images 2", "Select all", "a.jpg", "1 B IMAGE", "b.jpg", "1 B IMAGE", "Compress"), grid)
            screen.tap("Compress")
            assertEquals(grid, screen.texts())
            assertEquals(Triple(0, images, CompressIdleState.IDLE), Triple(next, vm.images.value, vm.uiState.value))
        }
    }
}
