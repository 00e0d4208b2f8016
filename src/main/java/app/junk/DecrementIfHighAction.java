/*
 * Lowers an Integer count by one when the second element of a Pair held in another state exceeds
 * 80. As with the other actions here, invoke creates a fresh copy holding the same two states and
 * runs it once.
 */
package app.junk;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DecrementIfHighAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState count;
    public final MutableState value;

    public DecrementIfHighAction(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        // The value state must hold a kotlin.Pair whose second element is a Number, or the casts
        // below throw.
        this.value = mutableState;
        this.count = mutableState2;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new DecrementIfHighAction(this.value, this.count, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((DecrementIfHighAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Example: Pair(x, 81) lowers count, while Pair(x, 80) leaves it unchanged.
        if (((Number) ((Pair) this.value.getValue()).getSecond()).intValue() > 80) {
            MutableState mutableState = this.count;
            mutableState.setValue(new Integer(((Number) mutableState.getValue()).intValue() - 1));
        }
        return Unit.INSTANCE;
    }
}
