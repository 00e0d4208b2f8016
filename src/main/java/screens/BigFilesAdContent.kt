package screens

import androidx.compose.runtime.Composable
import app.junk.junkAdSpacer

/** What sits under the big-files scan screen's native ad: the scan screens' spacer. */
object BigFilesAdContent {
    @JvmField
    val CONTENT: @Composable () -> Unit = junkAdSpacer
}
