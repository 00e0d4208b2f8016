/*
 * Reduces a count state by one only while a size state, read as a long, is positive, with the same
 * logic as DecrementCountAction. Each invoke builds a new instance from the captured states
 * through create and runs it in a single step.
 */
package app.junk;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DecrementCountIfPositiveAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState count;
    public final MutableState size;

    public DecrementCountIfPositiveAction(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        // Argument order matters: size comes first and count second.
        this.size = mutableState;
        this.count = mutableState2;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new DecrementCountIfPositiveAction(this.size, this.count, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((DecrementCountIfPositiveAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (((Number) this.size.getValue()).longValue() > 0) {
            MutableState mutableState = this.count;
            // Only size is tested; count is read as an Integer and lowered whatever its value, so
            // 0 becomes -1.
            mutableState.setValue(new Integer(((Number) mutableState.getValue()).intValue() - 1));
        }
        return Unit.INSTANCE;
    }
}
