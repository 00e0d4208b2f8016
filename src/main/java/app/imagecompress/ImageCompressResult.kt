package app.imagecompress

/**
 * Base of the image compression states held in ImageCompressViewModel.statusState:
 * CompressIdleState.IDLE and INFO, the loading state CompressLoadingState, and SuccessResult.
 */
abstract class ImageCompressResult

class CompressIdleState private constructor() : ImageCompressResult() {
    companion object {
        @JvmField
        val IDLE = CompressIdleState()

        @JvmField
        val INFO = CompressIdleState()
    }
}

object CompressLoadingState : ImageCompressResult()
