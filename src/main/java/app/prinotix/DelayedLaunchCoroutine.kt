package app.prinotix

import androidx.compose.runtime.MutableState as f0_2
import app.elvifen.ViewModelLaunchers
import app.util.awaitStateOrTimeout
import kotlinx.coroutines.CoroutineScope

class DelayedLaunchCoroutine(
    val context: f0_2<Any?>,
    val scope: CoroutineScope,
    val action: f0_2<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The length 3000 goes to awaitStateOrTimeout, and the work launched afterwards uses
        // the constructor's scope.
        awaitStateOrTimeout(
            3000,
            context,
            ViewModelLaunchers(scope, action, 5)
        )
    }
}
