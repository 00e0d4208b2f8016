package font;

import B0.DispatcherProvider;

import C3.AsyncCache;

import G2.ContextElement;

import S4.CoroutineBuilders;
import S4.CoroutineExceptionHandlerKey;
import S4.SupervisorJob;

import T4.HandlerDispatcher;

import X4.ActionLambda;

import app.util.AppUtils;

import z4.EmptyContext;

/**
 * Coroutine scope for async font loading. It is tied to a shared AsyncCache.
 */
public final class FontScope {

    /**
     * Static, so every scope carries the same element.
     */
    public static final ContextElement contextElement;

    public final AsyncCache loader;

    public final ActionLambda scope;

    static {
        CoroutineExceptionHandlerKey handlerKey = CoroutineExceptionHandlerKey.INSTANCE;
        contextElement = new ContextElement(handlerKey, 2);
    }

    public FontScope(AsyncCache asyncCache) {
        EmptyContext context = EmptyContext.INSTANCE;
        this.loader = asyncCache;
        HandlerDispatcher dispatcher = DispatcherProvider.dispatcher;
        ContextElement element = contextElement;
        // With a SupervisorJob, one failed load does not cancel the other loads in this scope.
        this.scope = CoroutineBuilders.createScope(AppUtils.addContexts(element, dispatcher).plus(context).plus(new SupervisorJob(null)));
    }
}
