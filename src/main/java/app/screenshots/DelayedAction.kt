package app.screenshots

import androidx.compose.runtime.MutableState
import app.elvifen.ViewModelLaunchers
import app.util.awaitStateOrTimeout
// The flags waited on and cleared are Boolean states.
import kotlin.Boolean as ActionLambda
import kotlin.Boolean as StoreLambda
import kotlinx.coroutines.CoroutineScope

class DelayedAction(val lambda: MutableState<ActionLambda>, val action: CoroutineScope, val store: MutableState<StoreLambda>) {
    /**
     * The 3000 timeout and the 4 are passed unchanged; the launcher wraps the action scope and
     * store.
     */
    suspend fun run() = awaitStateOrTimeout(3000L, lambda, ViewModelLaunchers(action, store, 4))
}
