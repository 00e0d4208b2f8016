package app.screenshots

import androidx.compose.runtime.MutableState
import app.util.awaitStateOrTimeout
// The flag waited on is a Boolean state; the callback wrapper is CallbackAction.
import kotlin.Boolean as ActionLambda
import app.elvifen.CallbackAction as DelegatingActionLambda

class DelayedLoadJob(val lambda: MutableState<ActionLambda>, val action: () -> Unit) {
    /**
     * Same wait as DelayedAction, but the callback is a plain function wrapped with code 4.
     */
    suspend fun run() = awaitStateOrTimeout(3000L, lambda, DelegatingActionLambda(action, 4))
}
