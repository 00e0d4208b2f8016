package app.junk;

import F.MutableState;

import app.ui.helpers.ComposeHelpers;

import B4.SuspendLambda;
import H4.Function2;
import S4.CoroutineScope;
import v4.Pair;
import v4.Unit;
import z4.Continuation;

public final class DecrementIfHighAction extends SuspendLambda implements Function2 {
    public final MutableState count;
    public final MutableState value;

    /**
     * The constructor takes value before count, and create keeps that order.
     */
    public DecrementIfHighAction(MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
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
        ComposeHelpers.throwIfFailure(obj);
        // value must hold a Pair whose second is a Number. count drops by one only above 80, so 81
        // decrements and 80 does not.
        if (((Number) ((Pair) this.value.getValue()).second).intValue() > 80) {
            MutableState mutableState = this.count;
            mutableState.setValue(new Integer(((Number) mutableState.getValue()).intValue() - 1));
        }
        return Unit.INSTANCE;
    }
}
