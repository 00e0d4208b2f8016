package app.elvifen

import app.media.StorageGateButton
import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.format.Formatter
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.ImageInfo
import app.utils.LayoutUtils
import coil.compose.AsyncImage
import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File

/**
 * The big-files feature (route BIG_FILES): start (storage access), scanning, the files of at least
 * 50,000,000 bytes to sort, preview, select and delete, archive or move, and the success screen,
 * chosen by the view model's state. [transfer] takes the checked files to the folder picker;
 * [onBack] leaves the feature.
 */
@Composable
fun BigFilesScreen(viewModel: ElviFenViewModel, onBack: () -> Unit, transfer: (List<ImageInfo>) -> Unit, nativeAd: MutableState<*>) {
    val state by viewModel.cleanState.collectAsState()
    // The sort order holds while the feature is open.
    val ascending = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Large files")
        when (state) {
            SCANNING -> BigFilesScanning(viewModel)
            SortOption.BY_NAME -> BigFilesResults(viewModel, ascending, onBack, transfer)
            DONE -> BigFilesDone(viewModel)
            else -> BigFilesStart(viewModel, onBack, nativeAd)
        }
    }
}

@Composable
private fun BigFilesStart(viewModel: ElviFenViewModel, onBack: () -> Unit, nativeAd: MutableState<*>) {
    val context = LocalContext.current
    BackHandler { onBack() }
    Text("Find the files of 50 MB and more")
    StorageGateButton("Start", Build.VERSION_CODES.R, arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )) { startElviFen(context, viewModel, nativeAd) }
}

/**
 * Loads the big files (ElviFenAutoLoader, once, when the list is empty) while a percentage runs to
 * 100 over three seconds; then the interstitial, if one is loaded, and the results.
 */
@Composable
private fun BigFilesScanning(viewModel: ElviFenViewModel) {
    val context = LocalContext.current
    val percent = remember { mutableStateOf<Any?>(0) }
    LaunchedEffect(Unit) {
        @Suppress("UNCHECKED_CAST")
        launch(block = ElviFenAutoLoader(viewModel, mutableStateOf(viewModel.selection.value), null) as suspend CoroutineScope.() -> Unit)
        for (step in 1..100) {
            delay(30)
            percent.value = step
        }
        InterstitialAdLambda(viewModel, context, 0).invoke()
    }
    BackHandler { }
    Text("Scanning for large files…")
    ProgressLabelContent(percent, 0).invoke()
}

/** Sort by size: ascending when the flag turns true, largest first when it turns false. */
private fun sortBySize(viewModel: ElviFenViewModel, ascending: MutableState<Boolean>) {
    ascending.value = !ascending.value
    val comparator = FileComparator(if (ascending.value) 1 else 2)
    @Suppress("UNCHECKED_CAST")
    (viewModel.selection as kotlinx.coroutines.flow.MutableStateFlow<Any?>).update { list -> ArrayList((list as List<ImageInfo>).sortedWith(comparator)) }
}

/** Deletes the checked files, keeps the others in the list, and shows success. */
private fun afterDelete(viewModel: ElviFenViewModel, files: List<ImageInfo>) {
    viewModel.setFiles(ArrayList(files.filter { !it.checked }))
    viewModel.cleanState.value = DONE
}

@Composable
private fun ColumnScope.BigFilesResults(viewModel: ElviFenViewModel, ascending: MutableState<Boolean>, onBack: () -> Unit, transfer: (List<ImageInfo>) -> Unit) {
    val context = LocalContext.current
    @Suppress("UNCHECKED_CAST")
    val files = viewModel.selection.collectAsState().value as List<ImageInfo>
    val filesState = rememberUpdated(files)
    val chooseMode = remember { mutableStateOf(false) }
    val hasSelection = remember { mutableStateOf<Any?>(false) }
    val selected = remember { mutableStateOf<Any?>(0) }
    val dialog = remember { mutableStateOf("") }
    val format = remember { mutableStateOf(0) }
    val archived = remember { mutableStateOf(0) }
    val previewPath = remember { mutableStateOf("") }
    val previewIndex = remember { mutableStateOf(0) }
    val previewChecked = remember { mutableStateOf(false) }
    val showPreview = remember { mutableStateOf(false) }
    val deleteLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) afterDelete(viewModel, filesState.value)
    }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(files, block = SelectionStateUpdater(hasSelection, selected, filesState, null) as suspend CoroutineScope.() -> Unit)
    val count = selected.value as Int
    // Back closes the preview, then clears the selection, and leaves once nothing is selected.
    BackHandler {
        if (showPreview.value) showPreview.value = false
        else if (count > 0) files.indices.forEach { viewModel.setSelected(it, false) }
        else onBack()
    }
    if (showPreview.value) {
        BigFilePreview(previewPath.value, previewChecked) { viewModel.toggleSelection(previewIndex.value) }
        TextButton(onClick = { showPreview.value = false }) { Text("Close") }
        return
    }
    Text(if (files.isEmpty()) "No large files found" else "${files.size} files, ${Formatter.formatShortFileSize(context, files.sumOf { it.size })} · selected $count")
    if (files.isNotEmpty()) {
        val all = files.all { it.checked }
        Row(Modifier.fillMaxWidth().clickable { files.indices.forEach { viewModel.setSelected(it, !all) } }, verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = all, onCheckedChange = { checked -> files.indices.forEach { viewModel.setSelected(it, checked) } })
            Text("Select all")
        }
        TextButton(onClick = { sortBySize(viewModel, ascending) }) { Text(if (ascending.value) "Size: smallest first" else "Size: largest first") }
    }
    // A tap opens a file (pictures in the preview), a long press or the name row selects it.
    LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxWidth().weight(1f)) {
        GridContentAction(filesState, context, chooseMode, viewModel, previewPath, previewIndex, previewChecked, showPreview, 0).invoke(this)
    }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(enabled = count > 0, onClick = { dialog.value = "delete" }) { Text("Delete") }
        Button(enabled = count > 0, onClick = { dialog.value = "archive" }) { Text("Archive") }
        Button(enabled = count > 0, onClick = { dialog.value = "move" }) { Text("Move") }
    }
    val close = { dialog.value = "" }
    when (dialog.value) {
        "delete" -> AlertDialog(
            onDismissRequest = close,
            title = { Text("Delete $count files?") },
            confirmButton = { TextButton(onClick = {
                close()
                val paths = files.filter { it.checked }.map { it.path }
                val requested = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) LayoutUtils.requestScopedDelete(context, paths, deleteLauncher)
                    else { LayoutUtils.requestLegacyDelete(context, paths); false }
                if (!requested) afterDelete(viewModel, files)
            }) { Text("Yes, delete") } },
            dismissButton = { TextButton(onClick = close) { Text("Cancel") } },
        )
        "archive" -> AlertDialog(
            onDismissRequest = close,
            title = { Text("Archive $count files into Downloads") },
            text = {
                Column {
                    listOf("Zip", "Gzip").forEachIndexed { index, label ->
                        Row(Modifier.fillMaxWidth().clickable { format.value = index }, verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = format.value == index, onClick = { format.value = index })
                            Text(label)
                        }
                    }
                }
            },
            confirmButton = { TextButton(onClick = {
                // The archive job gets the format and its own counter; the success screen follows at once.
                // It runs in the view model's scope, so leaving this screen doesn't stop it.
                viewModel.viewModelScope.launch(Dispatchers.IO) { ArchiveFilesCoroutine(format, context, archived, filesState, viewModel) }
                close()
                viewModel.cleanState.value = DONE
            }) { Text("Yes, archive") } },
            dismissButton = { TextButton(onClick = close) { Text("Cancel") } },
        )
        "move" -> AlertDialog(
            onDismissRequest = close,
            title = { Text("Copy $count files to a folder you choose?") },
            confirmButton = { TextButton(onClick = { transfer(files.filter { it.checked }); close() }) { Text("Choose folder") } },
            dismissButton = { TextButton(onClick = close) { Text("Cancel") } },
        )
    }
}

@Composable
private fun rememberUpdated(files: List<ImageInfo>): MutableState<List<ImageInfo>> {
    val state = remember { mutableStateOf(files) }
    state.value = files
    return state
}

/** A picture at full width, with its check box; a tap on the box selects it in the list too. */
@Composable
private fun ColumnScope.BigFilePreview(path: String, checked: MutableState<Boolean>, onToggle: () -> Unit) {
    AsyncImage(model = File(path), contentDescription = File(path).name, modifier = Modifier.fillMaxWidth().weight(1f))
    Row(Modifier.fillMaxWidth().clickable { checked.value = !checked.value; onToggle() }, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked.value, onCheckedChange = { checked.value = it; onToggle() })
        Text("Selected")
    }
}

@Composable
private fun BigFilesDone(viewModel: ElviFenViewModel) {
    BackHandler { viewModel.resetState() }
    Text("Done")
    Button(onClick = { viewModel.resetState() }) { Text("Back to large files") }
}
