package app.junk;

import android.util.Log;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.tordato.expressclean.ui.screens.junk.JunkViewModel;

public final class ClearJunkAction extends SuspendLambda implements Function2<Object, Object, Object> {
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
     * Ignores its input. It writes a fixed log line, then sets interstitialAd on the view model to
     * null. Nothing is awaited, so it finishes in one step.
     */
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        JunkViewModel junkViewModel = this.viewModel;
        Log.e("mLogAds", "Clean ".concat("JunkSuccess"));
        junkViewModel.interstitialAd = null;
        return Unit.INSTANCE;
    }
}
