/*
 * Wraps a callback as a LiveData Observer whose equality and hash come from that callback, so two
 * adapters over the same function count as the same observer.
 */
package app.junk

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> =
        callback

    override fun onChanged(value: Any?) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            other !is Observer<*> || other !is FunctionAdapter -> false
            else -> callback == other.functionDelegate
        }
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
