package mainscreen

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation

/**
 * Flow collector body: stores each collected value (the storage summary) into state. The
 * continuation argument is not used.
 */
class LoadAppListBody(
    private val state: MutableState<Any?>,
    continuation: Continuation<*>?
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        state.value = value
    }
}
