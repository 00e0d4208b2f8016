package app.futures

import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture

/**
 * CallbackToFutureAdapter's SafeFuture: the future returned to the caller, backed by the real
 * library's ResolvableFuture [delegate].
 */
class SafeFuture private constructor(
    @JvmField val completer: FutureCompleter,
    @JvmField val delegate: ResolvableFuture<Any?>,
) : ListenableFuture<Any?> by delegate {
    constructor(completer: FutureCompleter) : this(completer, ResolvableFuture.create())
}
