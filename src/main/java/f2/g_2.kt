// Obfuscated name of Coil's strong memory cache as DispatchingHolder implements it (the parts it
// keeps): b = get, m = set, c = trimMemory.
package f2

import android.graphics.Bitmap

interface g_2 {
    fun b(key: b_2): c_2?

    fun m(key: b_2, bitmap: Bitmap?, metadata: Map<*, *>?)

    fun c(i: Int)
}
