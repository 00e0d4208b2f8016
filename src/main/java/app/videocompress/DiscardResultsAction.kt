package app.videocompress

import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import app.utils.LayoutUtils
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel

/** Back from the results: deletes the files in imagesState (a delete request from API 30), then runs onBack. */
class DiscardResultsAction(
    val context: Context,
    val viewModel: VideoCompressViewModel,
    val launcher: ActivityResultLauncher<androidx.activity.result.IntentSenderRequest>,
    val onBack: () -> Unit,
    val taskId: Int
) : () -> Unit {

    /**
     * Both branches are identical, so taskId does not change the behavior.
     */
    override fun invoke() {
        when (taskId) {
            0 -> {
                val state = viewModel.imagesState
                val sdk = Build.VERSION.SDK_INT
                // On API 30 and above a launched request goes through the launcher, whose result
                // handler goes back; with nothing to ask, onBack runs here. Below 30, onBack runs
                // right after requestLegacyDelete returns.
                if (sdk >= 30) {
                    // imagesState must hold an Iterable of ImageInfo, or this cast throws.
                    val images = state.value as Iterable<ImageInfo>
                    val paths = images.map { it.path }
                    if (!LayoutUtils.requestScopedDelete(context, paths, launcher)) onBack()
                } else {
                    val images = state.value as Iterable<ImageInfo>
                    val paths = images.map { it.path }
                    LayoutUtils.requestLegacyDelete(context, paths)
                    onBack()
                }
            }
            else -> {
                val state = viewModel.imagesState
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 30) {
                    val images = state.value as Iterable<ImageInfo>
                    val paths = images.map { it.path }
                    if (!LayoutUtils.requestScopedDelete(context, paths, launcher)) onBack()
                } else {
                    val images = state.value as Iterable<ImageInfo>
                    val paths = images.map { it.path }
                    LayoutUtils.requestLegacyDelete(context, paths)
                    onBack()
                }
            }
        }
    }
}
