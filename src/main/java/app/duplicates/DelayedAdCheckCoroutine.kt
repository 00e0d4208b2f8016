/*
 * Passes a 10000 ms timeout, the fallback state and onAdFailed wrapped as CallbackAction with 7 to
 * awaitStateOrTimeout, suspending for as long as that call runs.
 */
package app.duplicates

import androidx.compose.runtime.MutableState
import app.elvifen.CallbackAction
import app.util.awaitStateOrTimeout

class DelayedAdCheckCoroutine(
    private val setShouldShowFallbackState: MutableState<Boolean>,
    private val onAdFailed: ShowInterstitialAction
) {
    suspend fun run() {
        awaitStateOrTimeout(10000L, setShouldShowFallbackState, CallbackAction(onAdFailed, 7)
        )
    }
}
