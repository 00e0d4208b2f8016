package font;

import A3.LockObject;

import C3.AsyncCache;

import app.tasks.EmojiFontInitializer;

import app.ui.compose2.LockedCache;

import p5.IndexedLambda;

import q.ResolverLambda;

import x0.KeyedCache;

/**
 * Resolves font requests through one typeface cache shared by the whole process.
 */
public final class FontFamilyResolverImpl implements FontFamilyResolver {

    public final LockedCache cache;

    public final ResolverLambda cacheMap;

    public final IndexedLambda lock;

    public final FontResolveInterceptor interceptor;

    public final FontScope scope;

    public final EmojiFontInitializer loader;

    public FontFamilyResolverImpl(EmojiFontInitializer emojiFontInitializer, FontWeightInterceptor fontWeightInterceptor) {
        // Uses the static caches, so every resolver instance shares the same entries.
        LockedCache typefaceCache = FontCaches.typefaceCache;
        AsyncCache loaderCache = FontCaches.loaderCache;
        IndexedLambda indexedLambda = new IndexedLambda(9);
        this.loader = emojiFontInitializer;
        this.interceptor = fontWeightInterceptor;
        this.cache = typefaceCache;
        this.scope = new FontScope(loaderCache);
        this.lock = indexedLambda;
        this.cacheMap = new ResolverLambda(this, 7);
    }

    public final TypefaceResult loadFont(FontRequest request) {
        LockedCache typefaceCache = this.cache;
        RequestLambda loadLambda = new RequestLambda(this, request, 0);
        TypefaceResult typefaceResult;
        // A cacheable hit returns at once. A non-cacheable hit is dropped so the font loads again.
        synchronized ((LockObject) typefaceCache.lock) {
            typefaceResult = (TypefaceResult) ((KeyedCache) typefaceCache.cache).get(request);
            if (typefaceResult != null) {
                if (typefaceResult.isCacheable()) {
                    return typefaceResult;
                }
                ((KeyedCache) typefaceCache.cache).remove(request);
            }
        }
        // Loading runs outside the lock, so a slow load does not block other lookups.
        try {
            typefaceResult = (TypefaceResult) loadLambda.invoke(new RequestLambda(typefaceCache, request, 1));
        } catch (Exception e) {
            // Any failure surfaces as an IllegalStateException that carries the cause.
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((LockObject) typefaceCache.lock) {
            // Another thread may have stored an entry during the load. That entry is kept, but
            // this call still returns its own result.
            if (((KeyedCache) typefaceCache.cache).get(request) == null && typefaceResult.isCacheable()) {
                ((KeyedCache) typefaceCache.cache).put(request, typefaceResult);
            }
        }
        return typefaceResult;
    }

    public final TypefaceResult resolve(FontDefaults fontDefaults, FontWeight fontWeight, int style, int synthesis) {
        FontResolveInterceptor fontResolveInterceptor = this.interceptor;
        // The request is keyed by the adjusted weight, so the interceptor decides the cache entry.
        FontWeight fontWeightIntercept = fontResolveInterceptor.intercept(fontWeight);
        return loadFont(new FontRequest(fontDefaults, fontWeightIntercept, style, synthesis, null));
    }
}
