/*
 * Starts background compression of the checked videos at the chosen quality and returns without
 * waiting for it to finish. It maps the quality setting to a level, builds a per-video callback
 * and a progress setter over the shared percent state, resolves the source files and sets the
 * output to go to downloads. It then launches runCompression on the IO dispatcher in the given
 * scope, and results come back through those callbacks.
 */
package app.videocompress

import android.content.Context
import androidx.compose.runtime.MutableState
import app.elvifen.ValueSetterAction
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.SaveLocation
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration
import app.media.MediaFiles
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.compressVideosCoroutine(
    qualitySetting: MutableState<Int>,
    context: Context,
    scope: CoroutineScope,
    videoListState: MutableState<List<ImageInfo>>,
    counter: MutableState<Any?>,
    percent: MutableState<Any?>,
    viewModel: VideoCompressViewModel,
    isSubmit: MutableState<Any?>,
) {
    // Handed to ProgressCallback while still empty, and this function never reads it.
    val compressedList = ArrayList<Any?>()
    // Sources, names and progress slots are all built in this order, so index i of each list
    // refers to the same video.
    val selectedVideos = videoListState.value.filter { it.checked }

    // A setting of 0 gives HIGH, 1 gives MEDIUM, and any other value, negatives included, gives
    // LOW.
    val qualityName =
        when (qualitySetting.value) {
            0 -> "HIGH"
            1 -> "MEDIUM"
            else -> "LOW"
        }

    val onVideoDone = ProgressCallback(
        compressedList,
        counter,
        percent,
        viewModel,
        scope,
        videoListState,
        isSubmit,
    )
    val onProgress = ValueSetterAction(percent, 29)

    val sources = MediaFiles.resolve(context, selectedVideos.map { item -> item.path })
    // Each video counts for 100, so three selected videos give a total of 300.
    val totalProgress = selectedVideos.size * 100
    val status = SharedStorageConfiguration()
    // Output goes to the shared downloads location with no subfolder.
    status.saveAt = SaveLocation.downloads
    status.subFolderName = null

    // "/v/clip.mov" at MEDIUM becomes "clip_MEDIUM.mp4" in the storage folder. A name without a
    // dot keeps its full name before the suffix.
    val names = selectedVideos.map { item -> java.io.File(item.path).name.substringBeforeLast(".") + "_" + qualityName + ".mp4" }

    // Maps the quality name back to the library enum, and because qualityName only holds the three
    // listed values, the throwing branch is not reached.
    val configuration =
        Configuration(
            videoNames = names,
            quality = when (qualityName) {
                "HIGH" -> VideoQuality.HIGH
                "MEDIUM" -> VideoQuality.MEDIUM
                "LOW" -> VideoQuality.LOW
                else -> throw IllegalArgumentException("Invalid quality setting")
            },
        )

    // one progress slot per selected video
    val progress = ArrayList<Float>()
    for (item in selectedVideos) {
        progress.add(0f)
    }

    // With no checked videos, the job still launches with empty lists and a total of 0.
    scope.launch(Dispatchers.IO) {
        runCompression(context, sources, status, configuration, progress, totalProgress, onProgress, onVideoDone)
    }
}
