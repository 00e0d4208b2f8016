// Obfuscated name of a lazy list's single item as compiled code builds it: the item content of the
// index only runs [content], a composable of the item scope.
package B0

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

@Suppress("UNUSED_PARAMETER")
class c_2(private val content: Any, kind: Int) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as (LazyItemScope, Composer, Int) -> Any?).invoke(scope, composer, changed and 14)
    }
}
