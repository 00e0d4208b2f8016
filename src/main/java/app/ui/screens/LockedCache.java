package app.ui.screens;

import androidx.compose.ui.text.caches.LruCache;
import androidx.compose.ui.text.platform.SynchronizedObject;

/**
 * Typeface results by font request, read and written under one lock, in the role of Compose's
 * TypefaceRequestCache (whose map Java code can't reach). The map is Compose's own LruCache.
 */
public final class LockedCache {
    public final SynchronizedObject lock = new SynchronizedObject();
    public final LruCache<Object, Object> cache;

    public LockedCache(int maxSize) {
        this.cache = new LruCache<>(maxSize);
    }
}
