/*
 * Builds the coroutine scope used for asynchronous font loading and keeps the AsyncTypefaceCache
 * it works with. The exception handler is read once from the companion of
 * FontListFontFamilyTypefaceAdapter when the class initialises, and every instance shares it.
 */
package font;

import kotlinx.coroutines.android.HandlerDispatcherKt;

import androidx.compose.ui.text.font.AsyncTypefaceCache;

import androidx.compose.ui.text.font.FontListFontFamilyTypefaceAdapter;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.android.HandlerDispatcher;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.CoroutineContext.Element.DefaultImpls;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Coroutine scope for async font loading. It is tied to a shared AsyncTypefaceCache.
 */
public final class FontScope {

    public static final CoroutineExceptionHandler dropExceptionHandler;

    public final AsyncTypefaceCache asyncTypefaceCache;

    public final CoroutineScope scope;

    static {
        dropExceptionHandler = FontListFontFamilyTypefaceAdapter.Companion.getDropExceptionHandler();
    }

    public FontScope(AsyncTypefaceCache asyncTypefaceCache) {
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        this.asyncTypefaceCache = asyncTypefaceCache;
        HandlerDispatcher dispatcher = HandlerDispatcherKt.Main;
        CoroutineExceptionHandler element = dropExceptionHandler;
        // The scope runs on the Android main dispatcher under a SupervisorJob, so a failing child
        // does not cancel its siblings, and uncaught exceptions of launched children go to the
        // shared handler.
        this.scope = CoroutineScopeKt.CoroutineScope(DefaultImpls.plus(element, dispatcher).plus(context).plus(SupervisorKt.SupervisorJob(null)));
    }
}
