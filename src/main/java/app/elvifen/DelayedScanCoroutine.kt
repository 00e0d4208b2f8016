/*
 * Wraps a single awaitStateOrTimeout call in a suspend function type so it can run as a coroutine
 * body. The receiver scope is ignored, and the launcher is built from the stored scope and state
 * instead.
 */
package app.elvifen

import androidx.compose.runtime.MutableState
import app.util.awaitStateOrTimeout
import kotlinx.coroutines.CoroutineScope

internal class DelayedScanCoroutine(
    val delayState: MutableState<Any?>,
    val scope: CoroutineScope,
    val state: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(receiver: CoroutineScope) {
        // Hands a 3000 ms delay, delayState and a kind-0 ViewModelLaunchers to
        // awaitStateOrTimeout.
        awaitStateOrTimeout(
            3000L,
            delayState,
            ViewModelLaunchers(scope, state, 0),
        )
    }
}
