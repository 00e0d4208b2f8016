package app.elvifen;

import androidx.lifecycle.N_2;

import base.Unit;

import com.tordato.expressclean.ui.screens.elvifen.ElviFenViewModel;

import z4.Continuation;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;

import functions.Function2;

import app.ui.helpers.ComposeHelpers;

import runtime.MutableState;
import runtime.State;

import scheduling.DefaultScheduler;
import scheduling.DispatcherFactory;

import scopes.CloseableCoroutineScope;

import suspend.SuspendLambda;

import java.util.List;

/**
 * Starts the big-files load once when the screen's list is still empty, so an existing list is
 * never reloaded.
 */
public final class ElviFenAutoLoader extends SuspendLambda implements Function2 {
    public final ElviFenViewModel viewModel;
    public final State filesState;

    public ElviFenAutoLoader(ElviFenViewModel viewModel, MutableState filesState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.filesState = filesState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance bound to the same view model and state.
        return new ElviFenAutoLoader(viewModel, (MutableState) filesState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ElviFenAutoLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ComposeHelpers.throwIfFailure(obj);
        if (((List) filesState.getValue()).isEmpty()) {
            ElviFenViewModel viewModel = this.viewModel;
            // Fails fast with a NullPointerException if viewModel is null.
            viewModel.getClass();
            CloseableCoroutineScope scope = N_2.l(viewModel);
            DefaultScheduler defaultDispatcher = Dispatchers.DEFAULT;
            // Runs on the IO dispatcher in the view model's scope, so the load is not tied to this
            // lambda's scope.
            CoroutineBuilders.launch(scope, DispatcherFactory.IO, null, new LoadElviFenSuspend(viewModel, null), 2);
        }
        return Unit.INSTANCE;
    }
}
