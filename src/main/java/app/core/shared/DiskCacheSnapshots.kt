// Coil's disk cache as DispatchingHolder reads it: an LRU entry's key (DiskLruCache.Entry is
// private to Coil) and the disk cache's snapshot of an LRU snapshot (RealDiskCache.RealSnapshot,
// private to Coil, made through its own constructor).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.core.shared

import coil.disk.DiskCache
import coil.disk.DiskLruCache

fun DiskCacheSnapshot(snapshot: DiskLruCache.Snapshot): DiskCache.Snapshot =
    Class.forName("coil.disk.RealDiskCache\$RealSnapshot")
        .getDeclaredConstructor(DiskLruCache.Snapshot::class.java)
        .apply { isAccessible = true }
        .newInstance(snapshot) as DiskCache.Snapshot

class DiskLruCacheEntry(@JvmField val key: String)
