// Obfuscated name of kotlinx.coroutines' launch builder as compiled code calls it.
package S4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object z_2 {
    /** launch(context, start, block); a null context or start takes the default. */
    @JvmStatic
    fun v(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, defaults: Int): Job =
        app.elvifen.launchDefault(scope, context, start, block, defaults)
}
