package app.imagecompress

import android.util.Log
import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Hands the images still to compress back to the view model's list, as
 * [app.videocompress.SubmitVideosSuspend] does for videos.
 */
class ImageCompressJob(
    private val images: List<ImageInfo>,
    private val viewModel: ImageCompressViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.i("mLogImageCompress", images.toString())
        viewModel.images.value = images
    }
}
