// A lazy list's single item as compiled code builds it: the item content of the
// index only runs [content], a composable of the item scope.
package listbuilders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
class ItemContent(private val content: Any, kind: Int) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        asFunction<(LazyItemScope, Composer, Int) -> Any?>(content).invoke(scope, composer, changed and 14)
    }
}

/**
 * [block] (a compiled composable lambda) as the function type the caller needs. An unchecked cast:
 * Kotlin's checked cast to a function type would compare arities, and a ComposableLambda answers
 * the lowest arity it implements.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> asFunction(block: Any): T = block as T
