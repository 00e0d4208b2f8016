/*
 * Subscribes to MainViewModel.loadingState from a coroutine block, so that each value it emits
 * goes to an AdStateCallback built around the captured Compose state, with an ObserverAdapter
 * between the two. invoke creates a fresh instance through create and runs invokeSuspend at once;
 * that registers the observer and returns Unit without suspending.
 */
package ads2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import app.junk.ObserverAdapter;

import app.videocompress.AdStateCallback;

import androidx.lifecycle.MutableLiveData;

import com.tordato.expressclean.ui.screens.main.MainViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

public final class MainViewModelAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel model;
    public final MutableState state;

    public MainViewModelAction(MainViewModel mainViewModel, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.model = mainViewModel;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainViewModelAction(this.model, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((MainViewModelAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutableLiveData<Boolean> loadingState = this.model.loadingState;
        MutableState mutableState = this.state;
        // The callback and the observer around it are built anew on every run. observeForever ties
        // the observer to no lifecycle, so it stays registered until removeObserver is called, and
        // LiveData requires the call on the main thread.
        final AdStateCallback adStateCallback = new AdStateCallback(mutableState, 11);
        // Each call hands loadingState.observeForever another adapter, so running this twice passes two of
        // them.
        loadingState.observeForever(new ObserverAdapter(2, adStateCallback));
        return Unit.INSTANCE;
    }
}
