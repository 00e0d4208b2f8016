// Obfuscated name of androidx.collection's container helpers: b = binarySearch over sorted keys.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package m

import androidx.collection.internal.binarySearch

class a_2 private constructor() {
    companion object {
        @JvmStatic
        fun b(keys: LongArray, size: Int, key: Long): Int = binarySearch(keys, size, key)
    }
}
