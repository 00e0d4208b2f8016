package app.junk

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.R
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.CoroutineScope

// The junk flow's scan and cleaning screens. The first commit draws them with composables that do
// not build yet (AdUiHelper.JunkNativeAd, compose2.CleaningProgressScreen); these are plain
// equivalents that run the same app/junk actions. The result list is MiscUtils.JunkScreenContent.

@Suppress("UNCHECKED_CAST")
private fun Any.asBlock() = this as suspend CoroutineScope.() -> Unit

/** Spacer 16 dp high: the compose singleton that the scan screen puts under its ad slot. */
val junkAdSpacer: @Composable () -> Unit = ProgressLambdas.doneLambda as @Composable () -> Unit

/** Moves progress from 0 to 100 over 3 s on the frame clock, then calls onDone once. */
suspend fun animateScanProgress(progress: MutableState<Float>, onDone: () -> Unit) {
    animate(0f, 100f, animationSpec = tween(3000, easing = LinearEasing)) { value, _ -> progress.value = value }
    onDone()
}

/** Scanning: starts the scan once, animates its progress and then calls onScanFinished. Back is swallowed. */
@Composable
fun JunkScanScreen(viewModel: JunkViewModel, onScanFinished: () -> Unit, onBack: () -> Unit, nativeAd: MutableState<NativeAd?>) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val progress = remember { mutableStateOf(0f) }
    LaunchedEffect(Unit) { LaunchScanAction(scope, viewModel, context, null).asBlock()(scope) }
    ProgressBody(stringResource(R.string.junk_scanning), progress.value)
    BackHandler {}
    LaunchedEffect(Unit) { animateScanProgress(progress, onScanFinished) }
}

/** Cleaning: animates, then calls onFinished. Back is swallowed. */
@Composable
fun JunkCleaningScreen(onFinished: () -> Unit, onExit: () -> Unit, nativeAd: MutableState<NativeAd?>) {
    val progress = remember { mutableStateOf(0f) }
    ProgressBody(stringResource(R.string.junk_cleaning), progress.value)
    BackHandler {}
    LaunchedEffect(Unit) { animateScanProgress(progress, onFinished) }
}

@Composable
private fun ProgressBody(title: String, percent: Float) {
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title)
        Spacer(Modifier.height(16.dp))
        LinearProgressIndicator(progress = { percent / 100f }, modifier = Modifier.fillMaxWidth())
        Spacer(Modifier.height(8.dp))
        Text("${percent.toInt()}%")
    }
}
