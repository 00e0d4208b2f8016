package app.futures

import androidx.concurrent.futures.AbstractResolvableFuture

/** The completer's cancellation future (a ResolvableFuture of Void in androidx.concurrent). */
class CancellationFuture : AbstractResolvableFuture<Void>()
