/*
 * Stores a size as a Long in a Compose state, mirroring SetFreeSizeAction. Each call goes through
 * create, which reads the Number argument into the size field of a fresh instance, so the instance
 * that receives invoke keeps size at 0.
 */
package app.junk;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SetTotalSizeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public long size;

    public SetTotalSizeAction(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        SetTotalSizeAction setTotalSizeAction = new SetTotalSizeAction(this.state, continuation);
        setTotalSizeAction.size = ((Number) obj).longValue();
        return setTotalSizeAction;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SetTotalSizeAction) create(Long.valueOf(((Number) obj).longValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Example: invoke(5_000_000) writes Long 5000000 to the state.
        this.state.setValue(new Long(this.size));
        return Unit.INSTANCE;
    }
}
