// The part of Coil's strong memory cache that DispatchingHolder implements: get, set and
// trimMemory (Coil's StrongMemoryCache is internal and asks for more).
package app.core.shared

import android.graphics.Bitmap
import coil.memory.MemoryCache

interface StrongMemoryCacheRole {
    fun get(key: MemoryCache.Key): MemoryCache.Value?

    fun set(key: MemoryCache.Key, bitmap: Bitmap?, metadata: Map<*, *>?)

    fun trimMemory(level: Int)
}
