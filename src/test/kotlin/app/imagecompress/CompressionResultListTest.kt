/*
 * Renders the image-compression results list in a LazyColumn for the variant values 0 and 1. It
 * checks that every non-null file name appears in row order and that a row with two nulls draws no
 * name. Tapping a file must store its row index and path and raise the delete prompt.
 */
package app.imagecompress

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import app.model.ImageInfo
import com.tordato.expressclean.ScreenDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompressionResultListTest {
    @Test
    fun eachResultPairIsShownAndATappedFileIsAskedForDeleting() {
        // A fresh activity per variant keeps one run's composition and state from leaking into the
        // next.
        listOf(0, 1).forEach { variant ->
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            // Row 0 holds an original and its output, row 1 is all null and row 2 has only an
            // original, so b.jpg sits at index 2.
            val results = mutableStateOf(arrayListOf<Pair<ImageInfo?, ImageInfo?>>(
                ImageInfo("a.jpg", "/p/a.jpg", 2048) to ImageInfo("a_c.jpg", "/p/a_c.jpg", 1024),
                null to null,
                ImageInfo("b.jpg", "/p/b.jpg", 10) to null))
            val index = mutableStateOf<Int?>(null)
            val path = mutableStateOf<String?>(null)
            val ask = mutableStateOf(false)
            activity.setContent { LazyColumn(content = CompressionResultListContent(results, mutableStateOf(0), activity, index, path, ask, variant)) }
            val screen = ScreenDriver(activity).apply { settle() }
            // Only texts ending in .jpg are compared, leaving out the sizes and labels drawn
            // beside the names.
            assertEquals(listOf("a.jpg", "a_c.jpg", "b.jpg"), screen.texts().filter { it.endsWith(".jpg") })
            assertTrue(screen.tap("b.jpg"))
            // The stored index counts the empty row too, giving 2 rather than 1.
            assertEquals(Triple(2, "/p/b.jpg", true), Triple(index.value, path.value, ask.value))
        }
    }
}
