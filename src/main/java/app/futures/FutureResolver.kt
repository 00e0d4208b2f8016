package app.futures

/** CallbackToFutureAdapter.Resolver: [attachCompleter] returns a tag (or null). */
fun interface FutureResolver {
    fun attachCompleter(completer: FutureCompleter): Any?
}
