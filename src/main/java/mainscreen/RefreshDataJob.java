/*
 * A coroutine body with no suspension point. create copies the job for a new continuation, invoke
 * starts that copy, and invokeSuspend sets the flag.
 */
package mainscreen;

import com.tordato.expressclean.ui.screens.main.MainViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Run by MainViewModel.refreshData(): raises the view model's init flag (loadingFlow), which the
 * splash and the native-ad preloads wait for.
 */
public final class RefreshDataJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel viewModel;

    public RefreshDataJob(MainViewModel viewModel, Continuation continuation) {
        // Arity 2 counts the ignored first argument plus the continuation, matching Function2.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshDataJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshDataJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the flag changes.
        ResultKt.throwOnFailure(obj);
        this.viewModel.loadingFlow.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
