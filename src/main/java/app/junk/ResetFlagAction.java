package app.junk;

import F.MutableState;

import app.ui.helpers.ComposeHelpers;

import B4.SuspendLambda;
import H4.Function2;
import S4.CoroutineScope;
import v4.Unit;
import z4.Continuation;

public final class ResetFlagAction extends SuspendLambda implements Function2 {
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

    /**
     * Always sets the flag to false, whatever the input, so running it twice gives the same
     * result.
     */
    public final Object invokeSuspend(Object obj) {
        ComposeHelpers.throwIfFailure(obj);
        this.state.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
