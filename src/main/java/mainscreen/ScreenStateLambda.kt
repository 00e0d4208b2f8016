/*
 * Works as one callable with three behaviours chosen by mode. Mode 0 takes a permission-result map
 * and calls callback with the value in state when any entry is true. Mode 1 adds one lazy-list
 * interval covering the list held in state. Any other mode flips a Boolean held in state and
 * reports the new value.
 */
package mainscreen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import app.elvifen.ListIndexAccessor
import elvifen.OnNextAction
import app.inject.ScreenSelectionCallback
import app.prinotix.ItemListContent

class ScreenStateLambda(
    private val state: MutableState<Any?>,
    private val callback: ((Any?) -> Any?)?,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * This constructor always selects mode 0, the permission-result path, and stores the callback
     * under the general function type.
     */
    constructor(
        callback: ScreenSelectionCallback,
        state: MutableState<Any?>
    ) : this(state, callback as (Any?) -> Any?, 0)

    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                val map = input as Map<*, *>
                // filterValues keeps only entries whose value is true. A value that is not a
                // Boolean makes the cast throw.
                val values = map.filterValues { isGranted -> isGranted as Boolean }

                // One grant is enough: {a=true, b=false} leaves size 1, so callback runs.
                // {a=false} leaves size 0, and nothing happens.
                val isPermissionGranted = values.size > 0

                if (isPermissionGranted) {
                    callback!!.invoke(state.value)
                }
            }
            1 -> {
                // Adds one lazy list interval holding every app of the list
                val scope = input as LazyListScope
                val apps = state.value as List<*>
                val size = apps.size
                val contentType = ListIndexAccessor(apps, 8)
                val itemContent = ItemListContent(apps, 0, callback as OnNextAction)
                val content: @Composable LazyItemScope.(Int) -> Unit = { itemContent(this, it, currentComposer, 0) }
                scope.items(size, null, contentType, content)
            }
            else -> {
                // state must hold a Boolean. For example, false becomes true and callback receives
                // true; a null callback only toggles the value.
                state.value = !(state.value as Boolean)
                callback?.invoke(state.value)
            }
        }
    }
}
