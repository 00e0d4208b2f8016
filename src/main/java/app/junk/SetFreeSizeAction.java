package app.junk;

import F.MutableState;

import app.ui.helpers.ComposeHelpers;

import B4.SuspendLambda;
import H4.Function2;
import v4.Unit;
import z4.Continuation;

public final class SetFreeSizeAction extends SuspendLambda implements Function2 {
    public final MutableState state;

    public long size;

    public SetFreeSizeAction(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    /**
     * Reads the long from the incoming Number. The state holder is shared by every copy.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        SetFreeSizeAction setFreeSizeAction = new SetFreeSizeAction(this.state, continuation);
        setFreeSizeAction.size = ((Number) obj).longValue();
        return setFreeSizeAction;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Any Number is accepted and narrowed to a long, so a Double 2.9 is stored as Long 2.
        return ((SetFreeSizeAction) create(Long.valueOf(((Number) obj).longValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ComposeHelpers.throwIfFailure(obj);
        this.state.setValue(new Long(this.size));
        return Unit.INSTANCE;
    }
}
