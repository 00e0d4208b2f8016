package app.junk

import android.text.format.Formatter
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.R
import com.tordato.expressclean.ui.screens.junk.JunkViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The junk flow's scan, result and cleaning screens. The first commit draws them with composables
// that do not build yet (AdUiHelper.JunkNativeAd, MiscUtils.JunkScreenContent,
// compose2.CleaningProgressScreen); these are plain equivalents that run the same app/junk actions.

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

/**
 * Result list: six checks with an "n/6" counter, the storage use, the leftover-folder and
 * empty-folder sizes, and Clean, which asks first and then deletes what the scan found.
 */
@Composable
fun JunkResultScreen(onCleanFinished: () -> Unit, onBack: () -> Unit, model: JunkViewModel, nativeAd: MutableState<NativeAd?>) {
    val context = LocalContext.current
    val confirm = remember { mutableStateOf(false) }
    val checksPassed = remember { mutableStateOf<Any?>(6) }
    val leftoverBytes = remember { mutableStateOf<Any?>(0L) }
    val emptyFolderBytes = remember { mutableStateOf<Any?>(0L) }
    val scannedBytes = remember { mutableStateOf<Any?>(0L) }
    val storageInfo = remember { mutableStateOf<Any?>(Pair("", 0)) }
    val size = { bytes: Any? -> Formatter.formatFileSize(context, (bytes as Number).toLong()) }
    val storage = storageInfo.value as Pair<*, *>
    val storagePercent = (storage.second as Number).toInt()

    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.junk_back)) }
            Text(stringResource(R.string.junk_title))
        }
        Spacer(Modifier.height(16.dp))
        Text("${checksPassed.value}/6")
        Text(stringResource(R.string.junk_checks_passed))
        Spacer(Modifier.height(16.dp))
        CheckRow(stringResource(R.string.junk_check_cache), "", true)
        CheckRow(stringResource(R.string.junk_check_memory), "", true)
        CheckRow(stringResource(R.string.junk_check_apps), "", true)
        CheckRow(stringResource(R.string.junk_check_storage), "${storage.first} · $storagePercent%", storagePercent <= 80)
        CheckRow(stringResource(R.string.junk_check_leftovers), size(leftoverBytes.value), (leftoverBytes.value as Number).toLong() <= 0L)
        CheckRow(stringResource(R.string.junk_check_empty_folders), size(emptyFolderBytes.value), (emptyFolderBytes.value as Number).toLong() <= 0L)
        Spacer(Modifier.weight(1f))
        Button(onClick = { confirm.value = true }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.junk_clean) + " " + size(scannedBytes.value))
        }
    }
    if (confirm.value) {
        AlertDialog(
            onDismissRequest = { confirm.value = false },
            title = { Text(stringResource(R.string.junk_confirm_title)) },
            text = { Text(stringResource(R.string.junk_confirm_text)) },
            confirmButton = {
                TextButton(onClick = {
                    // As ConfirmActionLambda's junk branch: delete what the scan found, reporting
                    // both sizes together as the bytes cleaned, then go on.
                    val total = (emptyFolderBytes.value as Number).toLong() + (leftoverBytes.value as Number).toLong()
                    model.viewModelScope.launch { DeleteJunkFilesAction(model, total, null).asBlock()(this) }
                    confirm.value = false
                    // The junk reminder, once under its unique name (ConfirmActionLambda enqueued it twice).
                    com.tordato.expressclean.utils.scheduleJunkReminder(context)
                    onCleanFinished()
                }) { Text(stringResource(R.string.junk_clean)) }
            },
            dismissButton = { TextButton(onClick = { confirm.value = false }) { Text(stringResource(R.string.junk_cancel)) } },
        )
    }
    BackHandler { onBack() }
    LaunchedEffect(model) { loadCacheCoroutine(model, storageInfo) }
    LaunchedEffect(model) { loadJunkTotalCoroutine(model, leftoverBytes) }
    LaunchedEffect(model) { loadAppListCoroutine(model, emptyFolderBytes) }
    LaunchedEffect(leftoverBytes.value, emptyFolderBytes.value) { SumSizesAction(scannedBytes, leftoverBytes, emptyFolderBytes, null).asBlock()(this) }
    LaunchedEffect(leftoverBytes.value) { DecrementCountAction(leftoverBytes, checksPassed, null).asBlock()(this) }
    LaunchedEffect(emptyFolderBytes.value) { DecrementCountIfPositiveAction(emptyFolderBytes, checksPassed, null).asBlock()(this) }
    LaunchedEffect(storagePercent) { DecrementIfHighAction(storageInfo, checksPassed, null).asBlock()(this) }
}

@Composable
private fun CheckRow(label: String, detail: String, passed: Boolean) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label)
        Text(if (passed) "✓ $detail" else "! $detail")
    }
}
