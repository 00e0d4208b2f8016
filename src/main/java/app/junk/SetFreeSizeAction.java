/*
 * Writes a Long into a Compose state. invoke converts its first argument to a long, create stores
 * it in a new instance together with the state, and that instance writes it out.
 */
package app.junk;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SetFreeSizeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public long size;

    public SetFreeSizeAction(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        SetFreeSizeAction setFreeSizeAction = new SetFreeSizeAction(this.state, continuation);
        // Any Number is accepted and narrowed with longValue(): an Integer 1024 becomes 1024L and
        // a Double 2.9 becomes 2. A non-Number throws ClassCastException.
        setFreeSizeAction.size = ((Number) obj).longValue();
        return setFreeSizeAction;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SetFreeSizeAction) create(Long.valueOf(((Number) obj).longValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.state.setValue(new Long(this.size));
        return Unit.INSTANCE;
    }
}
