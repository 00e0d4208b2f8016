/*
 * Coroutine body that starts a load only when the observed file list is empty. It does not wait:
 * the load is launched on the IO dispatcher in the view model's own scope, so it runs off the
 * calling thread and lives as long as that scope, not this coroutine.
 */
package app.elvifen;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public final class ElviFenAutoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ElviFenViewModel viewModel;
    public final State filesState;

    public ElviFenAutoLoader(ElviFenViewModel viewModel, State filesState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.filesState = filesState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ElviFenAutoLoader(viewModel, filesState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ElviFenAutoLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The state must hold a List; an empty list is the only case that triggers loading, so a
        // filled list is left alone.
        if (((List) filesState.getValue()).isEmpty()) {
            ElviFenViewModel viewModel = this.viewModel;
            // getClass() throws on a null view model before its scope is looked up.
            viewModel.getClass();
            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadElviFenSuspend(viewModel, null));
        }
        return Unit.INSTANCE;
    }
}
