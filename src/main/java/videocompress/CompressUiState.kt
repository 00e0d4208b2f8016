package videocompress

/** The video compressor's screen state, as its view model holds it. */
typealias CompressUiState = app.videocompress.VideoCompressState
