// Obfuscated names of androidx.collection's LongSparseArray: k_2 = the array, l_2.a = the marker of
// a deleted slot (private to the library, read from it).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package l

import androidx.collection.LongSparseArray

typealias k_2 = LongSparseArray<Any?>

class l_2 private constructor() {
    companion object {
        @JvmField
        val a: Any = Class.forName("androidx.collection.LongSparseArrayKt")
            .getDeclaredField("DELETED").apply { isAccessible = true }.get(null)!!
    }
}
