package app.futures

/**
 * The completer that AdUiHelper.futureFromResolver hands to a resolver (androidx.concurrent's
 * CallbackToFutureAdapter.Completer, whose fields are not reachable from app code):
 * its tag, its future and its cancellation future.
 */
class FutureCompleter {
    @JvmField var tag: Any? = null
    @JvmField var future: SafeFuture? = null
    @JvmField var cancellationFuture: CancellationFuture? = null
}
