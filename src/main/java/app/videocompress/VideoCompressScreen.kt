package app.videocompress

import app.media.StorageGateButton
import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.format.Formatter
import android.util.Log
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
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The video compressor: picker, loading, options (select videos, pick a quality), compressing and
 * results, chosen by the view model's uiState. [onBack] leaves the feature.
 */
@Composable
fun VideoCompressScreen(viewModel: VideoCompressViewModel, onBack: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    // The quality index shared by the options and compressing screens: 0 HIGH, 1 MEDIUM, 2 LOW.
    val quality = remember { mutableStateOf(0) }
    val loaded = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Video Compressor")
        when (state) {
            VideoCompressViewModel.PICKING -> VideoPicker(viewModel, loaded, onBack)
            VideoCompressViewModel.LOADING -> VideoLoading(viewModel, loaded)
            VideoCompressViewModel.OPTIONS -> VideoOptions(viewModel, quality, onBack)
            VideoCompressViewModel.COMPRESSING -> VideoCompressing(viewModel, quality)
            else -> VideoResults(viewModel)
        }
    }
}

/** Reads the videos in the background and shows the loading screen (the ads are not loaded here). */
private fun startLoading(context: Context, viewModel: VideoCompressViewModel, loaded: MutableState<Boolean>) {
    Log.i("mLogVideoCompress", "Loading")
    loaded.value = false
    viewModel.loadVideos(context) { loaded.value = true }
    viewModel.uiState.value = VideoCompressViewModel.LOADING
}

@Composable
private fun VideoPicker(viewModel: VideoCompressViewModel, loaded: MutableState<Boolean>, onBack: () -> Unit) {
    val context = LocalContext.current
    BackHandler { onBack() }
    Text("Compress your videos to free up space")
    StorageGateButton("Select videos", Build.VERSION_CODES.R, arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )) { startLoading(context, viewModel, loaded) }
}

@Composable
private fun VideoLoading(viewModel: VideoCompressViewModel, loaded: MutableState<Boolean>) {
    val context = LocalContext.current
    BackHandler {}
    Text("Loading videos…")
    // Up to 4 s for the videos, then on to the options (through the interstitial when one is loaded).
    LaunchedEffect(Unit) { delayedActionCoroutine(loaded, ShowInterstitialAction(viewModel, context, 0)) }
}

@Composable
private fun ColumnScope.VideoOptions(viewModel: VideoCompressViewModel, quality: MutableState<Int>, onBack: () -> Unit) {
    val context = LocalContext.current
    val videos by viewModel.videos.collectAsState()
    val videoList = remember { mutableStateOf<List<ImageInfo>>(emptyList()) }
    val hasSelection = remember { mutableStateOf(false) }
    val count = remember { mutableStateOf(0) }
    LaunchedEffect(videos) {
        videoList.value = videos
        @Suppress("UNCHECKED_CAST")
        (SelectionCounter(hasSelection, count, videoList, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
    // Back clears the selection first, and leaves once nothing is selected.
    val back = { if (count.value > 0) videos.indices.forEach { viewModel.setSelected(it, false) } else onBack() }
    BackHandler { back() }
    Text(if (videos.isEmpty()) "No videos found" else "Selected ${count.value} of ${videos.size}")
    CheckedFileList(videos, viewModel::toggleSelection)
    QualityPicker(quality)
    Button(enabled = hasSelection.value, onClick = {
        context.getSharedPreferences("com.tordato.expressclean", 0).edit().putLong("VideoPushTime", System.currentTimeMillis()).apply()
        Log.i("mLogVideoCompress", "CompressionLoading")
        viewModel.uiState.value = VideoCompressViewModel.COMPRESSING
    }) { Text("Compress") }
}

@Composable
private fun VideoCompressing(viewModel: VideoCompressViewModel, quality: MutableState<Int>) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val isSubmit = remember { mutableStateOf<Any?>(true) }
    val counter = remember { mutableStateOf<Any?>("") }
    val percent = remember { mutableStateOf<Any?>(0) }
    BackHandler {}
    LaunchedEffect(Unit) {
        compressVideosCoroutine(quality, context, scope, mutableStateOf(viewModel.videos.value), counter, percent, viewModel, isSubmit)
    }
    // Once every video is finished, on to the results (through the interstitial when one is loaded).
    LaunchedEffect(isSubmit.value) { if (isSubmit.value == false) ShowInterstitialAction(viewModel, context, 1).invoke() }
    Text("Compressing videos ${counter.value}")
    LinearProgressIndicator(progress = { ((percent.value as Int) / 100f).coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())
    Text("${percent.value}%")
}

@Composable
private fun ColumnScope.VideoResults(viewModel: VideoCompressViewModel) {
    val context = LocalContext.current
    val pairs by viewModel.resultPairs.collectAsState()
    val deleteLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.finish()
    }
    // Back discards the outputs, then returns to the options.
    BackHandler { StoragePermissionAction(context, viewModel, deleteLauncher, { viewModel.finish() }, 0).invoke() }
    Text("Compressed ${pairs.size} videos")
    LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
        items(pairs) { (original, output) ->
            Column(Modifier.padding(vertical = 4.dp)) {
                Text("${original?.name}  ${Formatter.formatShortFileSize(context, original?.size ?: 0)}")
                Text("→ ${output?.name}  ${Formatter.formatShortFileSize(context, output?.size ?: 0)}")
            }
        }
    }
    Button(onClick = ViewModelAction(viewModel, 1)) { Text("Done") }
}
