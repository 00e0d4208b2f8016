package app.listeners

/** Receives the result of an event. */
fun interface Listener {
    fun onResult(result: Any?)
}
