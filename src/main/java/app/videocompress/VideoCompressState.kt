package app.videocompress

/**
 * Base of the video compression states: the GridItemContent constants (picking, loading, options),
 * the compressing state VideoLoadUnit, and SuccessState.
 */
abstract class VideoCompressState

abstract class ItemContent : VideoCompressState()

/** The compressing state, as the compress action names it. */
val VideoLoadUnit: VideoCompressState get() = GridItemContent.FOURTH
