// Obfuscated name of Coil's disk LRU cache editor (DiskLruCache.Editor).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package F

typealias X_2 = coil.disk.DiskLruCache.Editor
