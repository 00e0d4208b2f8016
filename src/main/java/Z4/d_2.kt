// Obfuscated name of kotlinx.coroutines' IO dispatcher: `d_2.c` is the dispatcher itself.
package Z4

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object d_2 {
    @JvmField val c: CoroutineDispatcher = Dispatchers.IO
}
