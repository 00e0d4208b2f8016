package app.videocompress

/**
 * Base of the video compression states: the GridItemContent constants, the loading state
 * VideoLoadUnit, and SuccessState.
 */
abstract class VideoCompressState

abstract class ItemContent : VideoCompressState()

object VideoLoadUnit : VideoCompressState()
