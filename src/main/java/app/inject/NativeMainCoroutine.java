/*
 * A coroutine body that asks the shared ad loader for one native ad when a Boolean state allows
 * it. The loader receives the context, a placement name and an AdStateCallback built with selector
 * 5 around the ad state. The body returns right after the request and does not wait for the ad.
 */
package app.inject;

import androidx.compose.runtime.MutableState;

import android.content.Context;

/**
 * Loads the "NATIVE_MAIN" native ad only when $state is true; otherwise it finishes without
 * loading. The result reaches $nativeAd through AdStateCallback.
 */
public final class NativeMainCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ MutableState $state;
    public final /* synthetic */ Context $context;
    /**
     * The callback updates this state, not this class, so it may change after invokeSuspend has
     * returned.
     */
    public final /* synthetic */ MutableState $nativeAd;

    public NativeMainCoroutine(MutableState mutableState, Context context, MutableState mutableState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$state = mutableState;
        this.$context = context;
        this.$nativeAd = mutableState2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new NativeMainCoroutine(this.$state, this.$context, this.$nativeAd, continuation);
    }

    @Override // kotlin.Function2
    public final Object invoke(Object scope, Object completion) {
        // Each call makes a new instance with the same three captured objects and runs it at once.
        return ((NativeMainCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (((Boolean) this.$state.getValue()).booleanValue()) {
            ads.AdLoaders.INSTANCE.loadNative(this.$context, "NATIVE_MAIN", new app.videocompress.AdStateCallback(this.$nativeAd, 5));
        }
        return kotlin.Unit.INSTANCE;
    }
}
