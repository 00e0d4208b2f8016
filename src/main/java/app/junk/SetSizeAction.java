/*
 * Copies a Pair into a Compose state. The Pair given to invoke is cast, kept in the new instance
 * built by create, and written to the state when that instance runs.
 */
package app.junk;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SetSizeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public Object value;

    public SetSizeAction(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        SetSizeAction setSizeAction = new SetSizeAction(this.state, continuation);
        setSizeAction.value = obj;
        return setSizeAction;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Anything other than a Pair, null aside, throws ClassCastException here before any state
        // is touched.
        return ((SetSizeAction) create((Pair) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The same Pair object is stored, not a copy.
        this.state.setValue((Pair) this.value);
        return Unit.INSTANCE;
    }
}
