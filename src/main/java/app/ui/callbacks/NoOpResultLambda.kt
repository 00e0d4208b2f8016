package app.ui.callbacks

/** A result callback that does nothing with the result (the app toggle row's spare click). */
class NoOpResultLambda : (Any?) -> Unit {
    override fun invoke(result: Any?) {}

    companion object {
        @JvmField val instance = NoOpResultLambda()
    }
}
