package videocompress

/** The video compressor's results state. */
typealias CompressDone = app.videocompress.SuccessState
