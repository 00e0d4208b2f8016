/*
 * Turns a font family, weight, style and synthesis into a typeface result and caches results in
 * the shared LockedCache from FontCaches. resolve first lets the interceptor adjust the weight,
 * then hands a FontRequest to loadFont. loadFont checks the cache under its lock, loads outside
 * the lock on a miss, and stores the result back only when it is cacheable.
 */
package font;

import androidx.compose.ui.text.font.AsyncTypefaceCache;

import app.tasks.EmojiFontInitializer;

import app.ui.screens.LockedCache;

import androidx.compose.ui.text.font.PlatformFontFamilyTypefaceAdapter;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

public final class FontFamilyResolverImpl implements FontFamilyResolver {

    public final LockedCache cache;

    public final RequestLambda createDefaultTypeface;

    public final PlatformFontFamilyTypefaceAdapter platformFamilyTypefaceAdapter;

    public final FontResolveInterceptor interceptor;

    public final FontScope scope;

    public final EmojiFontInitializer loader;

    public FontFamilyResolverImpl(EmojiFontInitializer emojiFontInitializer, FontWeightInterceptor fontWeightInterceptor) {
        LockedCache typefaceCache = FontCaches.typefaceCache;
        AsyncTypefaceCache loaderCache = FontCaches.loaderCache;
        PlatformFontFamilyTypefaceAdapter platformFamilyTypefaceAdapter = new PlatformFontFamilyTypefaceAdapter();
        this.loader = emojiFontInitializer;
        this.interceptor = fontWeightInterceptor;
        this.cache = typefaceCache;
        this.scope = new FontScope(loaderCache);
        this.platformFamilyTypefaceAdapter = platformFamilyTypefaceAdapter;
        this.createDefaultTypeface = new RequestLambda(this, null, 2);
    }

    public final TypefaceResult loadFont(FontRequest request) {
        LockedCache typefaceCache = this.cache;
        RequestLambda loadLambda = new RequestLambda(this, request, 0);
        TypefaceResult typefaceResult;
        // A cacheable hit returns without loading. A cached entry that is no longer cacheable is
        // dropped, so the request is loaded again.
        synchronized (typefaceCache.lock) {
            typefaceResult = (TypefaceResult) typefaceCache.cache.get(request);
            if (typefaceResult != null) {
                if (typefaceResult.isCacheable()) {
                    return typefaceResult;
                }
                typefaceCache.cache.remove(request);
            }
        }
        // Loading runs outside the lock, so two threads that miss on the same request may both
        // load. Any exception is wrapped in an IllegalStateException.
        try {
            typefaceResult = (TypefaceResult) loadLambda.invoke(new RequestLambda(typefaceCache, request, 1));
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized (typefaceCache.lock) {
            // The get check keeps an entry another thread stored first. A non-cacheable result is
            // returned to the caller but never stored.
            if (typefaceCache.cache.get(request) == null && typefaceResult.isCacheable()) {
                typefaceCache.cache.put(request, typefaceResult);
            }
        }
        return typefaceResult;
    }

    public final TypefaceResult resolve(FontFamily fontFamily, FontWeight fontWeight, int style, int synthesis) {
        FontResolveInterceptor fontResolveInterceptor = this.interceptor;
        FontWeight fontWeightIntercept = fontResolveInterceptor.intercept(fontWeight);
        return loadFont(new FontRequest(fontFamily, fontWeightIntercept, style, synthesis, null));
    }
}
