package app.futures

/**
 * The completer that AdUiHelper.futureFromResolver hands to a resolver (androidx.concurrent's
 * CallbackToFutureAdapter.Completer, whose fields are not reachable from app code):
 * [a] = tag, [b] = future, [c] = cancellationFuture.
 */
class FutureCompleter {
    @JvmField var a: Any? = null
    @JvmField var b: SafeFuture? = null
    @JvmField var c: CancellationFuture? = null
}
