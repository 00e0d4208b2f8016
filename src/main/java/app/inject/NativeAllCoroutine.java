/*
 * A gated coroutine body for one native ad request. When it runs, it reads a Boolean state and, on
 * true, asks the shared ad loader for an ad, passing a callback that holds the ad state. invoke
 * builds a fresh instance through create and runs it once, so launching again after the gate flips
 * checks the gate again.
 */
package app.inject;

import androidx.compose.runtime.MutableState;

import android.content.Context;

/**
 * Same as NativeMainCoroutine, except it uses the "NATIVE_ALL" placement and AdStateCallback
 * selector 6. It loads only while $state is true.
 */
public final class NativeAllCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Must hold a Boolean. It is read once per run, so a later change does not cancel a request
     * already sent.
     */
    public final /* synthetic */ MutableState $state;
    public final /* synthetic */ Context $context;
    public final /* synthetic */ MutableState $nativeAd;

    public NativeAllCoroutine(MutableState mutableState, Context context, MutableState mutableState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$state = mutableState;
        this.$context = context;
        this.$nativeAd = mutableState2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new NativeAllCoroutine(this.$state, this.$context, this.$nativeAd, continuation);
    }

    @Override // kotlin.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((NativeAllCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // A null value here throws instead of skipping the load.
        if (((Boolean) this.$state.getValue()).booleanValue()) {
            ads.AdLoaders.INSTANCE.loadNative(this.$context, "NATIVE_ALL", new app.videocompress.AdStateCallback(this.$nativeAd, 6));
        }
        return kotlin.Unit.INSTANCE;
    }
}
