package ads2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

/**
 * Shortens the timer while it is enabled.
 */
public final class ReduceTimerAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState timerEnabled;
    public final MutableState timerMillis;

    public ReduceTimerAction(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.timerEnabled = mutableState;
        this.timerMillis = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored, and each run gets a fresh copy.
        return new ReduceTimerAction(this.timerEnabled, this.timerMillis, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ReduceTimerAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (((Boolean) this.timerEnabled.getValue()).booleanValue()) {
            // Integer division: 1000 becomes 200, and anything below 5 becomes 0. Repeated runs
            // shrink the value toward 0.
            this.timerMillis.setValue(new Long(((Number) this.timerMillis.getValue()).longValue() / 5));
        }
        return Unit.INSTANCE;
    }
}
