/*
 * Checks the image comparison in DuplicateUtils and the grid padding and selection toggle of the
 * duplicates view model, using PNGs drawn pixel by pixel. Similarity is tested across
 * near-identical, differently coloured, differently sized and unreadable files.
 */
package app.duplicates

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DuplicatesTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Draws each pixel from the colour function and saves the result as a lossless PNG.
     */
    private fun png(name: String, width: Int, height: Int, color: (Int, Int) -> Int): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) for (y in 0 until height) bitmap.setPixel(x, y, color(x, y))
        return tmp.newFile(name).also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    @Test
    fun similarImagesAreThoseOfOneSizeWithMostSampledPixelsClose() {
        val options = BitmapFactory.Options()
        val red = png("a.png", 30, 30) { _, _ -> Color.RED }
        // A 10 × 10 blue square covers 100 of the 900 pixels, about 11%. The rest is rgb(250, 10,
        // 10), close to pure red.
        val nearlyRed = png("b.png", 30, 30) { x, y -> if (x in 10..19 && y in 10..19) Color.BLUE else Color.rgb(250, 10, 10) }
        val blue = png("c.png", 30, 30) { _, _ -> Color.BLUE }
        val redWide = png("d.png", 60, 30) { _, _ -> Color.RED }

        assertTrue(DuplicateUtils.isSimilarImage(red, nearlyRed, options))
        assertFalse(DuplicateUtils.isSimilarImage(red, blue, options))
        // Same colour but a different width, so the images do not count as similar.
        assertFalse(DuplicateUtils.isSimilarImage(red, redWide, options))
        // An empty file cannot be decoded, and the comparison returns false instead of failing.
        assertFalse(DuplicateUtils.isSimilarImage(red, tmp.newFile("broken.png"), options))
    }

    @Test
    fun gridIsPaddedToFullRowsOfThree() {
        fun images(n: Int) = ArrayList((1..n).map { ImageInfo("$it.jpg", "/x/$it.jpg", 1L) })
        // Sizes round up to a multiple of three: 2 gives 3, 6 stays 6, and 7 gives 9.
        assertEquals(listOf(3, 6, 9), listOf(2, 6, 7).map { DuplicatesViewModel.padToGrid(images(it)).size })
        assertEquals(6, DuplicatesViewModel.padToGrid(images(6)).filterNotNull().size)
        assertEquals(2, DuplicatesViewModel.padToGrid(images(7)).count { it == null })
    }

    @Test
    fun togglingACellFlipsOnlyThatImage() {
        val vm = DuplicatesViewModel(DuplicateUtils)
        // The padded grid is [1.jpg, 2.jpg, null]. Toggling index 1 checks 2.jpg, and toggling the
        // padding cell at index 2 leaves it null.
        vm.imagesFlow.value = DuplicatesViewModel.padToGrid(ArrayList((1..2).map { ImageInfo("$it.jpg", "/x/$it.jpg", 1L) }))
        vm.toggleSelection(1)
        vm.toggleSelection(2)
        assertEquals(listOf(false, true, null), vm.imagesFlow.value.map { it?.checked })
    }
}
