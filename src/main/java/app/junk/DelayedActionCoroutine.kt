package app.junk

import androidx.compose.runtime.MutableState
import app.elvifen.ViewModelLaunchers
import app.util.awaitStateOrTimeout
import kotlinx.coroutines.CoroutineScope

suspend fun delayedActionCoroutine(
    label: MutableState<Any?>,
    scope: CoroutineScope,
    flag: MutableState<Any?>
) {
    // Waits on label with a 3000 ms timeout; ViewModelLaunchers gets scope, flag and kind 3.
    awaitStateOrTimeout(
        3000L,
        label,
        ViewModelLaunchers(
            scope,
            flag,
            3
        )
    )
}
