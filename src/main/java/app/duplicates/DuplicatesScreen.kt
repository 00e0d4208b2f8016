package app.duplicates

import app.media.StorageGateButton
import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.elvifen.UiActionLambda
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import coil.compose.AsyncImage
import com.google.android.gms.ads.nativead.NativeAd
import com.tordato.expressclean.ui.screens.duplicates.DuplicatesViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * The duplicate images cleaner: start (storage permission), the groups of similar images in rows of
 * three to select and delete, and the success screen, chosen by the view model's state. [nativeAd]
 * receives the feature's native ad; [onBack] leaves the feature.
 */
@Composable
fun DuplicatesScreen(viewModel: DuplicatesViewModel, nativeAd: MutableState<NativeAd?>, onBack: () -> Unit) {
    val state by viewModel.successStateFlow.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Duplicate images")
        when (state) {
            is SuccessResult -> DuplicatesSuccess(onBack)
            DestinationObject.FIRST -> DuplicatesGrid(viewModel, onBack)
            else -> DuplicatesStart(viewModel, nativeAd, onBack)
        }
    }
}

/** Loads the ads, records the start and shows the grid (DuplicatesStartAction), then scans. */
private fun startScan(context: Context, viewModel: DuplicatesViewModel, nativeAd: MutableState<NativeAd?>) {
    DuplicatesStartAction(context, viewModel, nativeAd, 0).invoke()
    DuplicatesLoadCoroutine(viewModel, context).run()
}

@Composable
private fun DuplicatesStart(viewModel: DuplicatesViewModel, nativeAd: MutableState<NativeAd?>, onBack: () -> Unit) {
    val context = LocalContext.current
    BackHandler { onBack() }
    Text("Find similar pictures and free up space")
    StorageGateButton("Start", Build.VERSION_CODES.TIRAMISU, arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        startScan(context, viewModel, nativeAd)
    }
}

/**
 * Deletes the checked images, then goes on as a delete request's OK result does ([deleteResult]).
 * On API 30+ files in the media index go through the system delete request on [launcher], whose
 * result handler goes on.
 */
private fun deleteSelected(context: Context, viewModel: DuplicatesViewModel, launcher: ActivityResultLauncher<IntentSenderRequest>, showDeleteDialog: MutableState<Boolean>, images: List<ImageInfo?>) {
    val paths = images.filter { it != null && it.checked }.map { it!!.path }
    val requested = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) LayoutUtils.requestScopedDelete(context, paths, launcher)
        else { LayoutUtils.requestLegacyDelete(context, paths); false }
    if (!requested) deleteResult(context, viewModel, showDeleteDialog, images).invoke(ActivityResult(Activity.RESULT_OK, null))
}

/**
 * The delete's outcome (UiActionLambda kind 1): on OK the dialog closes, the success page follows
 * (through the interstitial when one is loaded) and the images left are grouped again.
 */
@Suppress("UNCHECKED_CAST")
private fun deleteResult(context: Context, viewModel: DuplicatesViewModel, showDeleteDialog: MutableState<Boolean>, images: List<ImageInfo?>) =
    UiActionLambda(showDeleteDialog as MutableState<Any?>, ShowInterstitialAction(viewModel, context, 0), viewModel, mutableStateOf<Any?>(images))

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ColumnScope.DuplicatesGrid(viewModel: DuplicatesViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    val images = viewModel.imagesFlow.collectAsState()
    val scanning by viewModel.scanning.collectAsState()
    // Choose mode: on after a long press, and while any image is checked (CountSelectedCoroutine).
    val chooseMode = remember { mutableStateOf(false) }
    val count = remember { mutableStateOf<Any?>(0) }
    val showDeleteDialog = remember { mutableStateOf(false) }
    val preview = remember { mutableStateOf<Int?>(null) }
    LaunchedEffect(images.value) {
        @Suppress("UNCHECKED_CAST")
        (CountSelectedCoroutine(chooseMode, count, mutableStateOf<Any?>(images.value), null) as suspend CoroutineScope.() -> Unit)(this)
    }
    val deleteLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        deleteResult(context, viewModel, showDeleteDialog, images.value).invoke(result)
    }
    // Back closes the preview first, then clears the selection, and leaves once nothing is selected.
    BackHandler {
        when {
            preview.value != null -> preview.value = null
            count.value != 0 -> images.value.indices.forEach { viewModel.setSelected(it, false) }
            else -> onBack()
        }
    }
    val found = images.value.count { it != null }
    Text(
        when {
            scanning -> "Scanning images… $found found"
            found == 0 -> "No duplicate images found"
            else -> "Selected ${count.value} of $found"
        }
    )
    Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        images.value.chunked(3).forEachIndexed { row, cells ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                cells.forEachIndexed { column, image ->
                    val position = row * 3 + column
                    Column(Modifier.weight(1f)) {
                        if (image != null) {
                            AsyncImage(
                                model = File(image.path), contentDescription = null,
                                modifier = Modifier.fillMaxWidth().height(96.dp).combinedClickable(
                                    onClick = { preview.value = position },
                                    onLongClick = { ShowDialogAction(chooseMode, viewModel, position, 0).invoke() },
                                ),
                            )
                            Row(Modifier.fillMaxWidth().clickable { ConfirmAction(viewModel, position, 0).invoke(!image.checked) }, verticalAlignment = Alignment.CenterVertically) {
                                Checkbox(checked = image.checked, onCheckedChange = { ConfirmAction(viewModel, position, 0).invoke(it) })
                                Text(image.name)
                            }
                        }
                    }
                }
            }
        }
    }
    Button(enabled = count.value != 0, onClick = ShowDialogIfChooseMode(chooseMode, showDeleteDialog, 0)) { Text("Delete") }
    if (showDeleteDialog.value) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            title = { Text("Delete ${count.value} images?") },
            confirmButton = { TextButton(onClick = { showDeleteDialog.value = false; deleteSelected(context, viewModel, deleteLauncher, showDeleteDialog, images.value) }) { Text("Yes, delete") } },
            dismissButton = { TextButton(onClick = { showDeleteDialog.value = false }) { Text("Cancel") } },
        )
    }
    preview.value?.let { position -> images.value.getOrNull(position)?.let { DuplicatePreview(viewModel, position, it) { preview.value = null } } }
}

/** One image at full width, with its selection box; a tap on the image closes it. */
@Composable
private fun DuplicatePreview(viewModel: DuplicatesViewModel, position: Int, image: ImageInfo, onClose: () -> Unit) {
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text(image.name) },
        text = {
            Box {
                AsyncImage(model = File(image.path), contentDescription = null, modifier = Modifier.fillMaxWidth().height(320.dp).clickable { onClose() })
                Checkbox(checked = image.checked, onCheckedChange = { viewModel.setSelected(position, it) }, modifier = Modifier.align(Alignment.TopEnd))
            }
        },
        confirmButton = { TextButton(onClick = onClose) { Text("Close") } },
    )
}

@Composable
private fun DuplicatesSuccess(onBack: () -> Unit) {
    BackHandler { onBack() }
    Text("Duplicate images deleted")
    Button(onClick = onBack) { Text("Done") }
}
