package app.duplicates

import androidx.compose.runtime.MutableState
import app.util.awaitStateOrTimeout
import app.elvifen.ViewModelLaunchers
import kotlinx.coroutines.CoroutineScope

class DelayedLaunchCoroutine(
    private val setSuccessStateDelayed: MutableState<Boolean>,
    private val setShouldLaunchActivityState: CoroutineScope,
    private val setSuccessState: MutableState<Boolean>
) {
    /**
     * Hands the 3000 ms delay, setSuccessStateDelayed and the other two states, wrapped with 1, to
     * awaitStateOrTimeout.
     */
    suspend fun run() {
        awaitStateOrTimeout(3000L, setSuccessStateDelayed, ViewModelLaunchers(
            setShouldLaunchActivityState,
            setSuccessState,
            1
        )
        )
    }
}
