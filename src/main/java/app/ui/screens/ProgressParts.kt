package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.elvifen.ProgressLabelContent
import app.junk.animateScanProgress
import app.junk.junkAdSpacer
import app.ui.theme.ColorTokens
import kotlinx.coroutines.CoroutineScope

// Pieces of the progress screens in app.ui.screens.ComposeHelpers.

/** What sits under the cleaning screen's ad: the 16 dp spacer the scan screens use. */
@Composable
fun CleaningAdPlaceholder() = junkAdSpacer()

/** What sits under the compression done view's ad. */
@Composable
fun CompressAdPlaceholder() = junkAdSpacer()

/** What sits under the notification cleaner's ad. */
@Composable
fun NotificationAdPlaceholder() = junkAdSpacer()

/** The "n%" label of a progress screen (ProgressLabelContent). */
@Composable
@Suppress("UNCHECKED_CAST")
fun CleaningProgressContent(progress: MutableState<Float>) {
    ProgressLabelContent(progress as MutableState<Any?>, 0)()
}

/** The done picture: a plain disc in the accent colour. */
@Composable
fun CompressDoneAnimation() {
    Box(Modifier.size(160.dp).background(Color(ColorTokens.primaryBrand.toULong()), CircleShape))
}

/** Moves [progress] to 100, then ends the compressing view ([isCompressing] false). */
suspend fun runCompressionProgress(progress: MutableState<Float>, scope: CoroutineScope, isCompressing: MutableState<Boolean>) {
    animateScanProgress(progress) { isCompressing.value = false }
}

/** Moves [progress] to 100, then calls [onFinished]. */
suspend fun runCleaningProgress(progress: MutableState<Float>, onFinished: () -> Unit) {
    animateScanProgress(progress, onFinished)
}
