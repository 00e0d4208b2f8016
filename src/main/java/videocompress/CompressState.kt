package videocompress

import com.tordato.expressclean.ui.screens.videocompress.VideoCompressViewModel

/** The video compressor's four working states, as its view model names them. */
object CompressState {
    val PICKING: CompressUiState get() = VideoCompressViewModel.PICKING
    val LOADING: CompressUiState get() = VideoCompressViewModel.LOADING
    val OPTIONS: CompressUiState get() = VideoCompressViewModel.OPTIONS
    val COMPRESSING: CompressUiState get() = VideoCompressViewModel.COMPRESSING
}
