/*
 * Holds the suspended state of AsyncTypefaceCache.runCached; the spilled cache, key and flag plus
 * label let runCached pick up where it stopped.
 */
package font;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.compose.ui.text.font.AsyncTypefaceCache;

import kotlin.coroutines.Continuation;

/**
 * Frame for AsyncTypefaceCache.runCached, holding the cache, the key and the flag.
 */
public final class FontCacheContinuation extends ContinuationImpl {
    public AsyncTypefaceCache spilledCache;
    public AsyncTypefaceCache.Key spilledKey;
    public boolean spilledFlag;
    public int label;
    public final AsyncTypefaceCache owner;
    public Object result;

    public FontCacheContinuation(AsyncTypefaceCache asyncTypefaceCache, Continuation continuation) {
        super(continuation);
        this.owner = asyncTypefaceCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as a resumption, so runCached reuses it rather
        // than allocating another, and the state it needs comes from the spilled fields.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runCached(null, null, false, null, this);
    }
}
