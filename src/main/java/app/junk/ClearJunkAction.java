package app.junk;

import android.util.Log;

import app.ui.helpers.ComposeHelpers;

import B4.SuspendLambda;
import H4.Function2;
import S4.CoroutineScope;
import v4.Unit;
import z4.Continuation;

import com.tordato.expressclean.ui.screens.junk.JunkViewModel;

public final class ClearJunkAction extends SuspendLambda implements Function2 {
    public final JunkViewModel viewModel;

    public ClearJunkAction(JunkViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    /**
     * The incoming value is dropped. Every copy shares the same view model.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearJunkAction(this.viewModel, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ClearJunkAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Ignores its input. It writes a fixed log line, then sets pendingClean on the view model to
     * null. Nothing is awaited, so it finishes in one step.
     */
    public final Object invokeSuspend(Object obj) {
        ComposeHelpers.throwIfFailure(obj);
        JunkViewModel junkViewModel = this.viewModel;
        Log.e("mLogAds", "Clean ".concat("JunkSuccess"));
        junkViewModel.pendingClean = null;
        return Unit.INSTANCE;
    }
}
