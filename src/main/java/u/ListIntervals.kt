package u

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** The intervals of a lazy list as compiled code adds them: `c(count, interval)` adds [count] items. */
class ListIntervals(private val scope: LazyListScope) {
    @Suppress("UNCHECKED_CAST")
    fun c(count: Int, interval: e_2) =
        scope.items(count, interval.key, interval.type, interval.item as @Composable LazyItemScope.(Int) -> Unit)
}
