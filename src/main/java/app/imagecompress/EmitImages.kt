package app.imagecompress

import app.model.ImageInfo
import com.tordato.expressclean.ui.screens.imagecompress.ImageCompressViewModel

internal suspend fun emitImages(
    images: List<ImageInfo>,
    selectedImages: ArrayList<ImageInfo>,
    viewModel: ImageCompressViewModel,
) {
    // The images come before selectedImages, and duplicates are kept.
    viewModel.selectedImages.emit(images + selectedImages)
}
