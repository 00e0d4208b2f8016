/*
 * Sets a Compose state to false when run. create ignores its first argument and copies only the
 * state, and invoke runs the fresh copy once without suspending.
 */
package app.junk;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ResetFlagAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public ResetFlagAction(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetFlagAction(this.state, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ResetFlagAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The write is unconditional, so running it again leaves the state false; the old value is
        // never read.
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
