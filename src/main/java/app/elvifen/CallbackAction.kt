package app.elvifen

/**
 * Forwards to [callback]. [kind] only tells the call sites apart; every one of them
 * runs the callback the same way.
 */
class CallbackAction(
    @JvmField val callback: () -> Any?,
    @JvmField val kind: Int
) : () -> Unit {

    /**
     * Ignores kind; every instance runs the callback with no arguments.
     */
    override fun invoke() {
        callback()
    }
}
