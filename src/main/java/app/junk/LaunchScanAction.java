/*
 * Kicks off the storage info load in the background: running it launches loadStorageInfoCoroutine
 * on Dispatchers.IO with the stored view model and context. The load is launched in the scope
 * captured at construction, not in the scope passed to invoke, which create ignores.
 */
package app.junk;

import kotlinx.coroutines.CoroutineStart;

import android.content.Context;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.tordato.expressclean.ui.screens.junk.JunkViewModel;

public final class LaunchScanAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final JunkViewModel viewModel;
    public final Context context;

    /**
     * All three arguments are copied into each instance create makes, so every run launches with
     * the same scope, view model and context.
     */
    public LaunchScanAction(CoroutineScope scope, JunkViewModel viewModel, Context context, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.viewModel = viewModel;
        this.context = context;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchScanAction(this.scope, this.viewModel, this.context, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchScanAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Dispatchers.IO runs the load on a shared pool meant for blocking work, off the caller's
        // thread.
        CoroutineDispatcher io = Dispatchers.getIO();
        JunkViewModel junkViewModel = this.viewModel;
        // Starts loadStorageInfoCoroutine on Dispatchers.IO and returns at once. This action does not
        // wait for the load to finish.
        BuildersKt.launch(this.scope, io, CoroutineStart.DEFAULT, (scope, cont) -> LoadStorageInfoCoroutineKt.loadStorageInfoCoroutine(junkViewModel, this.context, cont));
        return Unit.INSTANCE;
    }
}
