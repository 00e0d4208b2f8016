// androidx.collection's marker of a deleted LongSparseArray slot (private to the library, read
// from it).
package app.core.shared

internal val DELETED: Any = Class.forName("androidx.collection.LongSparseArrayKt")
    .getDeclaredField("DELETED").apply { isAccessible = true }.get(null)!!
