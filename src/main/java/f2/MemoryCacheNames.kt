// Obfuscated names of Coil's memory cache: b_2 = MemoryCache.Key, c_2 = MemoryCache.Value,
// h_2 = WeakMemoryCache.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package f2

import coil.memory.MemoryCache
import coil.memory.WeakMemoryCache

typealias b_2 = MemoryCache.Key
typealias c_2 = MemoryCache.Value
typealias h_2 = WeakMemoryCache
