// The members DispatchingHolder calls where the library keeps the real one private (Coil's painter
// and disk LRU cache): each is reached through reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core.shared

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.AsyncImagePainter
import coil.disk.DiskLruCache

// Coil's painter: setPainterState = updateState, drawablePainter = Drawable.toPainter (both
// private to the painter).
internal fun AsyncImagePainter.setPainterState(state: AsyncImagePainter.State) {
    AsyncImagePainter::class.java.getDeclaredMethod("updateState", AsyncImagePainter.State::class.java)
        .apply { isAccessible = true }.invoke(this, state)
}
internal fun AsyncImagePainter.drawablePainter(drawable: Drawable): Painter =
    AsyncImagePainter::class.java.getDeclaredMethod("toPainter", Drawable::class.java)
        .apply { isAccessible = true }.invoke(this, drawable) as Painter

// Coil's disk LRU cache: the editor's cache, its entry (private to Coil: its key is read) and
// completeEdit(success) = complete.
internal val DiskLruCache.Editor.cache: DiskLruCache
    get() = DiskLruCache.Editor::class.java.getDeclaredField("this\$0").apply { isAccessible = true }.get(this) as DiskLruCache
internal val DiskLruCache.Editor.lruEntry: DiskLruCacheEntry
    get() {
        val entry = DiskLruCache.Editor::class.java.getMethod("getEntry").invoke(this)!!
        return DiskLruCacheEntry(entry.javaClass.getMethod("getKey").invoke(entry) as String)
    }
internal fun DiskLruCache.Editor.completeEdit(success: Boolean) {
    DiskLruCache.Editor::class.java.getDeclaredMethod("complete", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, success)
}
