package app.screenshots

import app.media.StorageGateButton
import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.format.Formatter
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.elvifen.UiActionLambda
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.ImageInfo
import app.utils.LayoutUtils
import com.tordato.expressclean.ui.screens.screenshots.ScreenshotsViewModel

/**
 * The screenshots cleaner: start (storage permission), the list of screenshots to select and
 * delete, and the success screen, chosen by the view model's state. [onBack] leaves the feature.
 */
@Composable
fun ScreenshotsScreen(viewModel: ScreenshotsViewModel, onBack: () -> Unit) {
    val state by viewModel.stateView.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Screenshots")
        when (state) {
            is SuccessResult -> ScreenshotsSuccess(onBack)
            DeleteState -> ScreenshotsList(viewModel, onBack)
            else -> ScreenshotsStart(viewModel, onBack)
        }
    }
}

/**
 * Reads the screenshots in the background and shows the list; ScreenshotsSetupAction loads the
 * ads, stamps ScreenshotsPushTime and schedules the screenshots reminder (once, by unique name).
 */
private fun startLoading(context: Context, viewModel: ScreenshotsViewModel) {
    LoadScreenshotsJob(viewModel, context).run()
    ScreenshotsSetupAction(context, viewModel, androidx.compose.runtime.mutableStateOf(null), 0).invoke()
}

@Composable
private fun ScreenshotsStart(viewModel: ScreenshotsViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    BackHandler { onBack() }
    Text("Clean up your old screenshots")
    StorageGateButton("Find screenshots", Build.VERSION_CODES.TIRAMISU, arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        startLoading(context, viewModel)
    }
}

/**
 * Deletes the checked screenshots, then goes on as a delete request's OK result does
 * ([deleteResult]). On API 30+ files in the media index go through the system delete request on
 * [launcher], whose result handler goes on.
 */
private fun deleteSelected(context: Context, viewModel: ScreenshotsViewModel, launcher: ActivityResultLauncher<IntentSenderRequest>, showDeleteDialog: MutableState<Boolean>, screenshots: List<ImageInfo>) {
    val paths = screenshots.filter { it.checked }.map { it.path }
    val requested = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) LayoutUtils.requestScopedDelete(context, paths, launcher)
        else { LayoutUtils.requestLegacyDelete(context, paths); false }
    if (!requested) deleteResult(context, viewModel, showDeleteDialog, screenshots).invoke(ActivityResult(Activity.RESULT_OK, null))
}

/**
 * The delete's outcome (UiActionLambda kind 2): on OK the unchecked screenshots are kept, the
 * dialog closes and the success page follows (through the interstitial when one is loaded).
 */
@Suppress("UNCHECKED_CAST")
private fun deleteResult(context: Context, viewModel: ScreenshotsViewModel, showDeleteDialog: MutableState<Boolean>, screenshots: List<ImageInfo>) =
    UiActionLambda(viewModel, ShowInterstitialAction(viewModel, context, 0), showDeleteDialog as MutableState<Any?>, mutableStateOf<Any?>(screenshots), 2)

@Composable
private fun ColumnScope.ScreenshotsList(viewModel: ScreenshotsViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    @Suppress("UNCHECKED_CAST")
    val screenshots = viewModel.screenshots.collectAsState().value as List<ImageInfo>
    val showDeleteDialog = remember { mutableStateOf(false) }
    val deleteLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        deleteResult(context, viewModel, showDeleteDialog, screenshots).invoke(result)
    }
    val count = screenshots.count { it.checked }
    // Back clears the selection first, and leaves once nothing is selected.
    BackHandler { if (count > 0) screenshots.indices.forEach { viewModel.setSelected(it, false) } else onBack() }
    Text(if (screenshots.isEmpty()) "No screenshots found" else "Selected $count of ${screenshots.size}")
    if (screenshots.isNotEmpty()) {
        val all = count == screenshots.size
        Row(Modifier.fillMaxWidth().clickable { screenshots.indices.forEach { viewModel.setSelected(it, !all) } }, verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = all, onCheckedChange = { checked -> screenshots.indices.forEach { viewModel.setSelected(it, checked) } })
            Text("Select all")
        }
    }
    LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
        itemsIndexed(screenshots) { index, shot ->
            Row(Modifier.fillMaxWidth().clickable { viewModel.toggleSelection(index) }, verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = shot.checked, onCheckedChange = { viewModel.toggleSelection(index) })
                Text("${shot.name}  ${Formatter.formatShortFileSize(context, shot.size)}")
            }
        }
    }
    Button(enabled = count > 0, onClick = { showDeleteDialog.value = true }) { Text("Delete") }
    if (showDeleteDialog.value) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            title = { Text("Delete $count screenshots?") },
            confirmButton = { TextButton(onClick = { showDeleteDialog.value = false; deleteSelected(context, viewModel, deleteLauncher, showDeleteDialog, screenshots) }) { Text("Yes, delete") } },
            dismissButton = { TextButton(onClick = { showDeleteDialog.value = false }) { Text("Cancel") } },
        )
    }
}

@Composable
private fun ScreenshotsSuccess(onBack: () -> Unit) {
    BackHandler { onBack() }
    Text("Screenshots deleted")
    Button(onClick = onBack) { Text("Done") }
}
