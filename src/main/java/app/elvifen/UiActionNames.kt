package app.elvifen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.MutableStateFlow

// The names UiActionLambda calls, each on the real class that does the job.

/** The intervals of a lazy list, to which compiled code adds its items. */
val LazyListScope.itemIntervals: listbuilders.ListIntervals get() = listbuilders.ListIntervals(this)

/** LazyGridScope.items as compiled code calls it: [itemContent] is a composable lambda of the item scope and index. */
@Suppress("UNCHECKED_CAST")
fun LazyGridScope.addItems(count: Int, key: ((Int) -> Any?)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key as ((Int) -> Any)?, null, contentType, asFunction<@Composable LazyGridItemScope.(Int) -> Unit>(itemContent))

/**
 * The state flow's updateState as compiled code calls it: a null [expect] sets [update] whatever the
 * current value; otherwise it is set only while the value is still [expect].
 */
@Suppress("UNCHECKED_CAST")
fun MutableStateFlow<*>.updateState(expect: Any?, update: Any?): Boolean {
    val flow = this as MutableStateFlow<Any?>
    if (expect == null) {
        flow.value = update
        return true
    }
    return flow.compareAndSet(expect, update)
}

/**
 * [block] (a compiled composable lambda) as the function type the caller needs. An unchecked cast:
 * Kotlin's checked cast to a function type would compare arities, and a ComposableLambda answers
 * the lowest arity it implements.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> asFunction(block: Any): T = block as T
