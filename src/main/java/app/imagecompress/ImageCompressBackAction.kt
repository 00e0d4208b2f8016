package app.imagecompress

import android.content.Context
import android.os.Build
import app.utils.LayoutUtils
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel

/*
 * OnBackpress
 */
class ImageCompressBackAction(
    val viewModel: ImageCompressViewModel,
    val onBack: () -> Unit,
    val context: Context,
    val launcher: androidx.activity.result.ActivityResultLauncher<androidx.activity.result.IntentSenderRequest>
) : Function0<Unit> {
    override fun invoke() {
        val results = viewModel.compressionResultsView.value

        // From API 30 the paths go to the launcher, and onBack runs here only when nothing was
        // asked. Below 30 they are handled directly, then onBack runs.
        if (Build.VERSION.SDK_INT >= 30) {
            // Null results skip the path step entirely.
            results?.let {
                val paths: ArrayList<String> = ArrayList(it.map { image -> image.path })
                if (!LayoutUtils.requestScopedDelete(context, paths, launcher)) onBack()
            }
        } else {
            results?.let {
                val paths: ArrayList<String> = ArrayList(it.map { image -> image.path })
                LayoutUtils.requestLegacyDelete(context, paths)
            }
            onBack()
        }
    }
}
