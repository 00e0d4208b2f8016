package font;

import androidx.compose.ui.text.font.AsyncTypefaceCache;

import androidx.compose.ui.text.font.TypefaceRequestCache;

/**
 * Static, so all resolvers in the process share these caches.
 */
public abstract class FontCaches {
    public static final TypefaceRequestCache typefaceCache = new TypefaceRequestCache();
    public static final AsyncTypefaceCache loaderCache = new AsyncTypefaceCache();
}
