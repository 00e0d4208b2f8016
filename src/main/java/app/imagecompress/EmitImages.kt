package app.imagecompress

import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel
import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel

internal suspend fun emitImages(
    images: List<ImageInfo>,
    selectedImages: ArrayList<ImageInfo>,
    viewModel: ImageCompressViewModel,
) {
    // The images come before selectedImages, and duplicates are kept.
    viewModel.selectedImages.emit(images + selectedImages)
    // Each original beside its output, for the results list (as the video results are paired).
    viewModel.resultPairs.value = VideoCompressViewModel.pairResults(images, selectedImages)
}
