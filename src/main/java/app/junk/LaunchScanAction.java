package app.junk;

import X4.ActionLambda;

import android.content.Context;

import app.ui.helpers.ComposeHelpers;

import B4.SuspendLambda;
import H4.Function2;
import S4.CoroutineBuilders;
import S4.CoroutineScope;
import S4.Dispatchers;
import Z4.CoroutineDispatcher;
import Z4.DispatcherFactory;
import v4.Unit;
import z4.Continuation;

import com.tordato.expressclean.ui.screens.junk.JunkViewModel;

public final class LaunchScanAction extends SuspendLambda implements Function2 {
    public final CoroutineScope scope;
    public final JunkViewModel viewModel;
    public final Context context;

    public LaunchScanAction(ActionLambda actionLambda, JunkViewModel viewModel, Context context, Continuation continuation) {
        super(2, continuation);
        this.scope = actionLambda;
        this.viewModel = viewModel;
        this.context = context;
    }

    /**
     * Copies reuse the stored scope and drop the incoming one, so the launch always goes to the
     * scope given at construction.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchScanAction((ActionLambda) this.scope, this.viewModel, this.context, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchScanAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ComposeHelpers.throwIfFailure(obj);
        CoroutineDispatcher defaultDispatcher = Dispatchers.Default;
        DispatcherFactory c = DispatcherFactory.io;
        JunkViewModel junkViewModel = this.viewModel;
        // Starts LoadJunkAction on DispatcherFactory.io and returns at once. This action does not
        // wait for the load to finish.
        CoroutineBuilders.launch(this.scope, c, null, new LoadJunkAction(junkViewModel, this.context, null), 2);
        return Unit.INSTANCE;
    }
}
