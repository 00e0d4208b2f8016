package ads

/** The ad loads of the video compressor's start, under the name its caller uses. */
typealias AdLoader = AdLoaders
