/*
 * Caches shared by every FontFamilyResolverImpl: a LockedCache constructed with 20 and one
 * AsyncTypefaceCache.
 */
package font;

import androidx.compose.ui.text.font.AsyncTypefaceCache;

import app.ui.screens.LockedCache;

public abstract class FontCaches {
    public static final LockedCache typefaceCache = new LockedCache(20);
    public static final AsyncTypefaceCache loaderCache = new AsyncTypefaceCache();
}
