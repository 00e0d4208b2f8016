package screenshots

import androidx.compose.runtime.Composable
import app.junk.junkAdSpacer

/** What sits under the screenshots scan screen's native ad: the scan screens' spacer. */
object ScreenshotsAdContent {
    @JvmField
    val CONTENT: @Composable () -> Unit = junkAdSpacer
}
