package app.junk

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.CoroutineScope

/** Starts the junk scan: LaunchScanAction, which launches the scan on the IO dispatcher in [scope]. */
@Suppress("UNCHECKED_CAST")
suspend fun runJunkScan(scope: CoroutineScope, viewModel: JunkViewModel, context: Context) {
    (LaunchScanAction(scope, viewModel, context, null) as suspend CoroutineScope.() -> Unit)(scope)
}

/** Spacer 16 dp high: the compose singleton that the scan screen puts under its ad slot. */
@Suppress("UNCHECKED_CAST")
val junkAdSpacer: @Composable () -> Unit = ProgressLambdas.doneLambda as @Composable () -> Unit

/** Moves progress from 0 to 100 over 3 s on the frame clock, then calls onDone once. */
suspend fun animateScanProgress(progress: MutableState<Float>, onDone: () -> Unit) {
    animate(0f, 100f, animationSpec = tween(3000, easing = LinearEasing)) { value, _ -> progress.value = value }
    onDone()
}
