package notifications

import androidx.compose.runtime.Composable
import app.junk.junkAdSpacer

/** What sits under the notification cleaner's scan screen's native ad: the scan screens' spacer. */
object NotificationAdContent {
    @JvmField
    val CONTENT: @Composable () -> Unit = junkAdSpacer
}
