package app.junk;

import F.MutableState;

import A2.ValueSetterAction;
import app.ui.helpers.ComposeHelpers;

import B4.SuspendLambda;
import H4.Function2;
import S4.CoroutineScope;
import v4.Unit;
import z4.Continuation;

import com.tordato.expressclean.ui.screens.junk.JunkViewModel;

public final class ObserveProgressAction extends SuspendLambda implements Function2 {
    public final JunkViewModel viewModel;
    public final MutableState progressState;

    public ObserveProgressAction(JunkViewModel viewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.progressState = mutableState;
    }

    /**
     * Copies keep both the view model and the state holder. The incoming value is not used.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new ObserveProgressAction(this.viewModel, this.progressState, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveProgressAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ComposeHelpers.throwIfFailure(obj);
        // Passes a setter bound to progressState to sizeDataView. The action returns right away
        // and does not wait for any value to arrive.
        this.viewModel.sizeDataView.c(new ObserverAdapter(0, new ValueSetterAction(this.progressState, 16)));
        return Unit.INSTANCE;
    }
}
