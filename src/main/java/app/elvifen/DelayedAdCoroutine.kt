package app.elvifen

import androidx.compose.runtime.MutableState
import app.elvifen.CallbackAction
import app.util.awaitStateOrTimeout
import kotlinx.coroutines.CoroutineScope

internal class DelayedAdCoroutine(
    val delayState: MutableState<Any?>,
    val action: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(receiver: CoroutineScope) {
        // Hands a 4000 ms delay, delayState and a kind-2 CallbackAction wrapping action to
        // awaitStateOrTimeout.
        awaitStateOrTimeout(4000L, this.delayState,
            CallbackAction(this.action, 2))
    }
}
