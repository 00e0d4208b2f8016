package app.futures

/** CallbackToFutureAdapter.Resolver: [a] = attachCompleter, which returns a tag (or null). */
fun interface FutureResolver {
    fun a(completer: FutureCompleter): Any?
}
