/*
 * Cuts the splash duration held in a Compose state to a fifth when the captured isAdLoaded state
 * reads true, running synchronously when invoke is called. Each such run divides again, so 3000
 * becomes 600 on the first run and 120 on the second.
 */
package ads2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

/**
 * Shortens the timer while isAdLoaded is true.
 */
public final class ReduceTimerAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState isAdLoaded;
    public final MutableState splashDuration;

    public ReduceTimerAction(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.isAdLoaded = mutableState;
        this.splashDuration = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReduceTimerAction(this.isAdLoaded, this.splashDuration, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ReduceTimerAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (((Boolean) this.isAdLoaded.getValue()).booleanValue()) {
            // Long integer division truncates: 7 becomes 1, and anything under 5 becomes 0. The
            // old value is read as any Number and written back as a Long.
            this.splashDuration.setValue(new Long(((Number) this.splashDuration.getValue()).longValue() / 5));
        }
        return Unit.INSTANCE;
    }
}
