/*
 * Calls awaitStateOrTimeout with a 3000 ms limit on flag and a CallbackAction wrapping action.
 */
package app.screenshots

import androidx.compose.runtime.MutableState
import app.util.awaitStateOrTimeout
import app.elvifen.CallbackAction

class DelayedLoadJob(val flag: MutableState<Boolean>, val action: () -> Unit) {
    suspend fun run() = awaitStateOrTimeout(3000L, flag, CallbackAction(action, 4))
}
