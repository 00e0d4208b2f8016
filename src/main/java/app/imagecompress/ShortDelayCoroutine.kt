/*
 * Turns a no-argument action into a suspend function of CoroutineScope that passes a 3000 ms
 * limit, the target state and the action, wrapped in CallbackAction, to awaitStateOrTimeout.
 */
package app.imagecompress

import androidx.compose.runtime.MutableState
import app.elvifen.CallbackAction
import app.util.awaitStateOrTimeout
import kotlinx.coroutines.CoroutineScope

class ShortDelayCoroutine(
    val target: MutableState<Boolean>,
    val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 3000 ms before the wrapped action; scope is unused.
        awaitStateOrTimeout(3000L, target, CallbackAction(action, 13))
    }
}
