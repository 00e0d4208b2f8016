package backhandler

/** The back handler's side effect: sets whether [callback] takes back presses. */
class EnabledUpdater(private val callback: BackCallback, private val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        callback.isEnabled = enabled
    }
}
