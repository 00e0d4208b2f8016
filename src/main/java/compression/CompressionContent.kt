package compression

import androidx.compose.runtime.Composable
import app.junk.junkAdSpacer
import app.ui.screens.CompressDoneAnimation

/** The image compressor's done view: its picture, and what sits under its native ad. */
object CompressionContent {
    @JvmField
    val BACKGROUND: @Composable () -> Unit = { CompressDoneAnimation() }

    @JvmField
    val AD: @Composable () -> Unit = junkAdSpacer
}
