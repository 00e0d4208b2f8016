/*
 * Calls awaitStateOrTimeout with a 3000 ms limit on flag and a ViewModelLaunchers built from scope
 * and store.
 */
package app.screenshots

import androidx.compose.runtime.MutableState
import app.elvifen.ViewModelLaunchers
import app.util.awaitStateOrTimeout
import kotlinx.coroutines.CoroutineScope

class DelayedAction(val flag: MutableState<Boolean>, val scope: CoroutineScope, val store: MutableState<Boolean>) {
    suspend fun run() = awaitStateOrTimeout(3000L, flag, ViewModelLaunchers(scope, store, 4))
}
