package listbuilders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** The intervals of a lazy list as compiled code adds them: `add(count, interval)` adds [count] items. */
class ListIntervals(private val scope: LazyListScope) {
    fun add(count: Int, interval: ListInterval) =
        scope.items(count, interval.key, interval.type, asFunction<@Composable LazyItemScope.(Int) -> Unit>(interval.item))
}

/**
 * [block] (a compiled composable lambda) as the function type the caller needs. An unchecked cast:
 * Kotlin's checked cast to a function type would compare arities, and a ComposableLambda answers
 * the lowest arity it implements.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> asFunction(block: Any): T = block as T
