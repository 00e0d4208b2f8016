package app.imagecompress

import app.media.StorageGateButton
import android.Manifest
import android.app.Activity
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.media.CheckedFileList
import app.media.QualityPicker
import app.model.ImageInfo
import app.utils.LayoutUtils
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

private val QUALITIES = listOf("HIGH", "MEDIUM", "LOW")

/**
 * The image compressor: picker (IDLE), options (INFO: select images, pick a quality, compress) and
 * results (SuccessResult), chosen by the view model's uiState. [onBack] leaves the feature.
 */
@Composable
fun ImageCompressScreen(viewModel: ImageCompressViewModel, onBack: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // The quality index: 0 HIGH, 1 MEDIUM, 2 LOW, as the compressor names them.
    val quality = remember { mutableStateOf(0) }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Image Compressor")
        when (state) {
            CompressIdleState.INFO -> ImageOptions(viewModel, quality, onBack)
            is SuccessResult -> ImageResults(viewModel, QUALITIES[quality.value])
            else -> ImagePicker(viewModel, onBack)
        }
    }
}

@Composable
private fun ImagePicker(viewModel: ImageCompressViewModel, onBack: () -> Unit) {
    val context = LocalContext.current
    // Reads the device's images, then on to the options (through the interstitial when one is loaded).
    val start = { loadImages(viewModel, context); InterstitialAdAction(viewModel, context, 0).invoke() }
    BackHandler { onBack() }
    Text("Compress your pictures to free up space")
    StorageGateButton("Select images", 33, arrayOf(Manifest.permission.READ_MEDIA_IMAGES), start)
}

@Composable
private fun ColumnScope.ImageOptions(viewModel: ImageCompressViewModel, quality: androidx.compose.runtime.MutableState<Int>, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val images by viewModel.images.collectAsState()
    val compressing = remember { mutableStateOf(false) }
    val count = images.count { it.checked }
    // Back clears the selection first, and leaves once nothing is selected.
    BackHandler { if (compressing.value) Unit else if (count > 0) images.indices.forEach { viewModel.setSelected(it, false) } else onBack() }
    Text(if (images.isEmpty()) "No images found" else "Selected $count of ${images.size}")
    CheckedFileList(images, viewModel::toggleSelection)
    QualityPicker(quality)
    if (compressing.value) Text("Compressing images…")
    Button(enabled = count > 0 && !compressing.value, onClick = click@{
        // With nothing selected there is nothing to compress.
        if (count == 0 || compressing.value) return@click
        compressing.value = true
        val checked = ArrayList(images.filter { it.checked })
        // The writing runs off the main thread; the results are stored and shown on it.
        ImageCompressor().compressImages(context, checked, QUALITIES[quality.value], CoroutineScope(scope.coroutineContext + Dispatchers.IO)) { outputs ->
            scope.launch {
                ImageListFilterCallback(viewModel, mutableStateOf(images), 0).invoke(outputs)
                compressing.value = false
                InterstitialAdAction(viewModel, context, 1).invoke()
            }
        }
    }) { Text("Compress") }
}

@Composable
private fun ColumnScope.ImageResults(viewModel: ImageCompressViewModel, quality: String) {
    val context = LocalContext.current
    // Stored before the state turns to success, so the value read here is the last run's.
    val outputs = viewModel.compressionResultsView.value.orEmpty()
    val images by viewModel.images.collectAsState()
    // Each checked original with the output the compressor wrote for it (missing or undecodable ones have none).
    val pairs = images.filter { it.checked }.mapNotNull { original ->
        outputs.firstOrNull { it.name == "${original.name.substringBefore(".")}_$quality.jpg" }?.let { original to it }
    }
    val deletedCount = remember { mutableStateOf(0) }
    val tempIndex = remember { mutableStateOf<Int?>(null) }
    val tempPath = remember { mutableStateOf<String?>(null) }
    val askDelete = remember { mutableStateOf(false) }
    val deleteLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) deletedCount.value++
    }
    val backLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.resetState()
    }
    // Back discards the outputs, then returns to the options.
    BackHandler { ImageCompressBackAction(viewModel, { viewModel.resetState() }, context, backLauncher).invoke() }
    Text("Compressed ${pairs.size} images")
    // Read here so each deletion redraws the list with the file's new state.
    deletedCount.value
    LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
        itemsIndexed(pairs) { index, (original, output) ->
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                listOf(original, output).forEach { image ->
                    Column(Modifier.weight(1f)) {
                        Text("${image.name}  ${Formatter.formatShortFileSize(context, image.size)}")
                        if (File(image.path).exists()) {
                            TextButton(onClick = { ItemSelectionHandler(tempIndex, index, tempPath, askDelete).invoke(image) }) { Text("Delete ${image.name}") }
                        } else {
                            Text("Deleted")
                        }
                    }
                }
            }
        }
    }
    if (askDelete.value) {
        AlertDialog(
            onDismissRequest = { askDelete.value = false },
            text = { Text("Delete this file?") },
            confirmButton = {
                TextButton(onClick = {
                    askDelete.value = false
                    val path = tempPath.value ?: return@TextButton
                    if (Build.VERSION.SDK_INT < 30) LayoutUtils.requestLegacyDelete(context, listOf(path))
                    else LayoutUtils.requestScopedDelete(context, listOf(path), deleteLauncher)
                    deletedCount.value++
                }) { Text("Delete") }
            },
            dismissButton = { TextButton(onClick = { askDelete.value = false }) { Text("Cancel") } },
        )
    }
}
