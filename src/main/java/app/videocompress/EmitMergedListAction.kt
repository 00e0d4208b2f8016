/*
 * Publishes a finished scan to the view model as a suspend action. pending becomes the image list,
 * and merged followed by pending is emitted on mergedFlow. The two lists are then paired into
 * resultPairs.
 */
package app.videocompress

import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel
import kotlinx.coroutines.CoroutineScope

class EmitMergedListAction(
    val viewModel: VideoCompressViewModel,
    val pending: java.util.ArrayList<ImageInfo>,
    val merged: List<ImageInfo>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.imagesState.value = pending
        val finalList = merged + pending
        viewModel.mergedFlow.emit(finalList)
        viewModel.resultPairs.value = VideoCompressViewModel.pairResults(merged, pending)
    }
}
