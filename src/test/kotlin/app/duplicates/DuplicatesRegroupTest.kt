/*
 * Builds real PNG files with solid colours and checks that finding groups and then updating with
 * nothing deleted leaves only the real duplicates. The remainder is padded to full rows of three.
 */
package app.duplicates

import android.graphics.Bitmap
import android.graphics.Color
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DuplicatesRegroupTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Writes a 20 × 20 PNG of one colour and describes it with its path and byte length.
     */
    private fun png(name: String, color: Int): ImageInfo {
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        val file = tmp.newFile(name).also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        return ImageInfo(name, file.path, file.length())
    }

    @Test
    fun whatIsLeftAfterADeleteIsGroupedAgainInRowsOfThree() {
        val model = DuplicatesViewModel(DuplicateUtils)
        val red1 = png("r1.png", Color.RED)
        val blue = png("b.png", Color.BLUE)
        val red2 = png("r2.png", Color.RED)
        val lone = png("g.png", Color.GREEN)
        // The list mixes nulls, two reds and single blue and green images. Only the reds form a
        // group, and it is padded from 2 to 3 cells.
        model.updateDuplicates(arrayListOf(), model.findDuplicates(listOf(red1, null, blue, red2, lone, null)))
        assertEquals(listOf(red1, red2, null), model.imagesFlow.value)
    }
}
