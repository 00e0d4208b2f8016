/*
 * Connects the view model's sizeDataView to a Compose state: when run, it registers an observer
 * that passes each new value through ValueSetterAction to progressState.
 */
package app.junk;

import androidx.compose.runtime.MutableState;

import app.elvifen.ValueSetterAction;
import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.tordato.expressclean.ui.screens.junk.JunkViewModel;

public final class ObserveProgressAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JunkViewModel viewModel;
    public final MutableState progressState;

    public ObserveProgressAction(JunkViewModel viewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.progressState = mutableState;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new ObserveProgressAction(this.viewModel, this.progressState, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveProgressAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // observeForever ties the observer to no lifecycle, so it stays until removed and each run
        // adds one more. LiveData requires this call on the main thread, and it calls the observer
        // at once with the current value if one is set.
        this.viewModel.sizeDataView.observeForever(new ObserverAdapter(0, new ValueSetterAction(this.progressState, 16)));
        return Unit.INSTANCE;
    }
}
