package app.imagecompress

import androidx.compose.runtime.MutableState
import app.elvifen.ViewModelLaunchers
import app.util.awaitStateOrTimeout
import kotlinx.coroutines.CoroutineScope

class LongDelayCoroutine(
    val state: MutableState<Boolean>,
    val scope: CoroutineScope,
    val actionState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(callerScope: CoroutineScope) {
        // Waits 4000 ms; callerScope is unused and the captured scope is passed on instead.
        awaitStateOrTimeout(4000L, state, ViewModelLaunchers(scope, actionState, 2))
    }
}
