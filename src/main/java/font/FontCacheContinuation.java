package font;

import B4.ContinuationImpl;

import C3.AsyncCache;

import z4.Continuation;

/**
 * Frame for AsyncCache.runCached, holding the cache, the key and the flag.
 */
public final class FontCacheContinuation extends ContinuationImpl {
    public AsyncCache spilledCache;
    public CacheKey spilledKey;
    public boolean spilledFlag;
    public int label;
    public final AsyncCache owner;
    public Object result;

    public FontCacheContinuation(AsyncCache asyncCache, Continuation continuation) {
        super(continuation);
        this.owner = asyncCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the null arguments are not the real inputs.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runCached(null, null, null, this);
    }
}
