@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter
import androidx.compose.ui.text.font.PlatformFontLoader
import androidx.compose.ui.text.font.ResourceFont
import androidx.compose.ui.text.font.TypefaceRequest
import app.tasks.EmojiFontInitializer
import app.ui.screens.LockedCache
import java.util.WeakHashMap
import androidx.compose.ui.text.font.TypefaceResult as LoadedTypeface

/**
 * The lambdas of FontFamilyResolverImpl, by kind:
 * 0, on a resolver: loads the typeface of [request] (its argument is the kind-1 lambda, called
 *   when an async load ends) through Compose's font-list adapter, then its platform adapter;
 * 1, on the typeface cache: stores a finished async result for [request], or drops it if it may
 *   not be cached;
 * 2, on a resolver: the default typeface for a Compose TypefaceRequest (the same request with no
 *   font family), used when no font of a list loads.
 */
class RequestLambda(private val owner: Any, private val request: FontRequest?, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> load(owner as FontFamilyResolverImpl, request!!, arg as (Any?) -> Any?)
        1 -> {
            val cache = owner as LockedCache
            val loaded = arg as LoadedTypeface
            synchronized(cache.lock) {
                if (loaded.cacheable) {
                    cache.cache.put(request!!, ImmutableTypefaceResult(loaded.value, true))
                } else {
                    cache.cache.remove(request!!)
                }
            }
            Unit
        }
        else -> {
            val typefaceRequest = arg as TypefaceRequest
            val resolver = owner as FontFamilyResolverImpl
            resolver.loadFont(
                FontRequest(
                    null,
                    typefaceRequest.fontWeight,
                    typefaceRequest.fontStyle.value,
                    typefaceRequest.fontSynthesis.value,
                    typefaceRequest.resourceLoaderCacheKey,
                )
            ).value
        }
    }

    private fun load(resolver: FontFamilyResolverImpl, request: FontRequest, onAsyncCompletion: (Any?) -> Any?): TypefaceResult {
        val loader = InitializerFontLoader(resolver.loader)
        val onCompletion: (LoadedTypeface.Immutable) -> Unit = { onAsyncCompletion(it) }
        val createDefaultTypeface = resolver.createDefaultTypeface as (TypefaceRequest) -> Any
        val listAdapter: FontListFontFamilyTypefaceAdapter = adapterOf(resolver.scope)
        val loaded = listAdapter.resolve(request.request, loader, onCompletion, createDefaultTypeface)
            ?: resolver.platformFamilyTypefaceAdapter.resolve(request.request, loader, onCompletion, createDefaultTypeface)
            ?: throw IllegalStateException("Could not load font")
        return when (loaded) {
            is LoadedTypeface.Immutable -> ImmutableTypefaceResult(loaded.value, loaded.cacheable)
            is LoadedTypeface.Async -> TypefaceResultWrapper(loaded.current)
        }
    }

    private companion object {
        /** One font-list adapter per font scope, so async loads of a scope share its coroutine scope. */
        private val adapters = WeakHashMap<FontScope, FontListFontFamilyTypefaceAdapter>()

        @Synchronized
        fun adapterOf(scope: FontScope): FontListFontFamilyTypefaceAdapter {
            var adapter = adapters[scope]
            if (adapter == null) {
                adapter = FontListFontFamilyTypefaceAdapter(scope.asyncTypefaceCache, scope.scope.coroutineContext)
                adapters[scope] = adapter
            }
            return adapter
        }
    }
}

/** Compose's platform font loader over the app's EmojiFontInitializer, which loads resource fonts. */
private class InitializerFontLoader(private val initializer: EmojiFontInitializer) : PlatformFontLoader {
    override fun loadBlocking(font: Font): Any? = (font as? ResourceFont)?.let { initializer.loadTypeface(it) }

    override suspend fun awaitLoad(font: Font): Any? =
        initializer.loadFontSuspend(font as? ResourceFont ?: throw IllegalArgumentException("Unknown font type: $font"))

    override val cacheKey: Any? get() = null
}
