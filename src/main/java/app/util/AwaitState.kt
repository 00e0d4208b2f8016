package app.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Waits until [flag] holds a value (not null and not false), at most [timeoutMs], then runs
 * [onComplete] once.
 */
suspend fun awaitStateOrTimeout(timeoutMs: Long, flag: MutableState<*>, onComplete: () -> Any?) {
    withTimeoutOrNull(timeoutMs) { snapshotFlow { flag.value }.first { it != null && it != false } }
    onComplete()
}
