package app.prinotix

import androidx.compose.runtime.MutableState
import app.elvifen.ViewModelLaunchers
import app.util.awaitStateOrTimeout
import kotlinx.coroutines.CoroutineScope

class DelayedLaunchCoroutine(
    val flag: MutableState<Any?>,
    val scope: CoroutineScope,
    val store: MutableState<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The length 3000 goes to awaitStateOrTimeout, and the work launched afterwards uses
        // the constructor's scope.
        awaitStateOrTimeout(
            3000,
            flag,
            ViewModelLaunchers(scope, store, 5)
        )
    }
}
