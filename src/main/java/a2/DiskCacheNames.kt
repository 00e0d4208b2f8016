// Obfuscated names of Coil's disk cache: f_2 = DiskLruCache, b_2 = an entry as far as it is read
// (DiskLruCache.Entry is private to Coil: its key a), c_2 = the cache's Snapshot,
// h_2 = the disk cache's snapshot (RealDiskCache.RealSnapshot, private to Coil, made through its
// own constructor).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE")

package a2

import coil.disk.DiskCache
import coil.disk.DiskLruCache

typealias f_2 = DiskLruCache
typealias c_2 = DiskLruCache.Snapshot
typealias h_2 = DiskCache.Snapshot

fun h_2(snapshot: DiskLruCache.Snapshot): DiskCache.Snapshot =
    Class.forName("coil.disk.RealDiskCache\$RealSnapshot")
        .getDeclaredConstructor(DiskLruCache.Snapshot::class.java)
        .apply { isAccessible = true }
        .newInstance(snapshot) as DiskCache.Snapshot

class b_2(@JvmField val a: String)
