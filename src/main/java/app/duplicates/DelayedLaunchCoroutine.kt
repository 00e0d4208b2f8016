package app.duplicates

import androidx.compose.runtime.MutableState
import app.util.awaitStateOrTimeout
import app.elvifen.ViewModelLaunchers
import kotlinx.coroutines.CoroutineScope

class DelayedLaunchCoroutine(
    private val awaitedFlag: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val flag: MutableState<Boolean>
) {
    /**
     * Hands the 3000 ms delay, awaitedFlag and the other two states, wrapped with 1, to
     * awaitStateOrTimeout.
     */
    suspend fun run() {
        awaitStateOrTimeout(3000L, awaitedFlag, ViewModelLaunchers(
            scope,
            flag,
            1
        )
        )
    }
}
