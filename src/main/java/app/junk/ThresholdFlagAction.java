/*
 * Sets a Boolean state from a Pair: true when its second element, read as an int, is above 80, and
 * false otherwise. create stores the Pair passed to invoke in a fresh instance, and that instance
 * does the write.
 */
package app.junk;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ThresholdFlagAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public Object value;

    public ThresholdFlagAction(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        ThresholdFlagAction thresholdFlagAction = new ThresholdFlagAction(this.state, continuation);
        thresholdFlagAction.value = obj;
        return thresholdFlagAction;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ThresholdFlagAction) create((Pair) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Uses the same > 80 test as DecrementIfHighAction. Example: 81 gives true and 80 gives
        // false, while a non-Number second element throws.
        this.state.setValue(Boolean.valueOf(((Number) ((Pair) this.value).getSecond()).intValue() > 80));
        return Unit.INSTANCE;
    }
}
