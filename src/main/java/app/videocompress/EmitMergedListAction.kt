package app.videocompress

import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel

class EmitMergedListAction(
    val viewModel: VideoCompressViewModel,
    val pending: java.util.ArrayList<ImageInfo>,
    val merged: List<ImageInfo>
) {
    suspend fun run() {
        viewModel.selectedState.value = pending
        // Merged items come first, then pending. The selection is set before the list is emitted.
        val finalList = merged + pending
        viewModel.mergedFlow.emit(finalList)
    }
}
