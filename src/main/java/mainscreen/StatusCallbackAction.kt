/*
 * A zero-argument action that, when invoked, sends onNext a fixed ClickEvent destination chosen by
 * mode.
 */
package mainscreen

import app.inject.ScreenSelectionCallback
import routes.ClickEvent

class StatusCallbackAction(
    private val onNext: ScreenSelectionCallback,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Mode 0 opens SpeedTest; every other mode opens Video.
        when (mode) {
            0 -> onNext.invoke(ClickEvent.SpeedTest)
            else -> onNext.invoke(ClickEvent.Video)
        }
    }
}
