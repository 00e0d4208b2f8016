package app.imagecompress

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import com.tordato.expressclean.ScreenDriver
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageCompressScreenContentTest {
    @Test
    fun bothVariantsShowTheImageCompressor() {
        listOf(0, 1).forEach { variant ->
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val content = ImageCompressScreenContent(ImageCompressViewModel(ImageCompressor()), {}, {}, 0, variant)
            activity.setContent { content.invoke(currentComposer, 0) }
            val screen = ScreenDriver(activity).apply { settle() }
            assertTrue(screen.texts().toString(), screen.texts().any { it.contains("Select images") })
        }
    }
}
