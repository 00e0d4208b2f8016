/*
 * Adds two Long states and writes the sum into a third when run. invoke builds a fresh instance
 * over the same three states and runs it once.
 */
package app.junk;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SumSizesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState first;
    public final MutableState second;
    public final MutableState total;

    public SumSizesAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        // Constructor order is total first, then the two addends.
        this.total = mutableState;
        this.first = mutableState2;
        this.second = mutableState3;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new SumSizesAction(this.total, this.first, this.second, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SumSizesAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Both values are read at run time, so later changes to first or second need another run.
        // Example: 300 + 700 writes 1000, and a sum above Long.MAX_VALUE wraps to a negative
        // value.
        this.total.setValue(new Long(((Number) this.first.getValue()).longValue() + ((Number) this.second.getValue()).longValue()));
        return Unit.INSTANCE;
    }
}
