/*
 * A coroutine body that logs an error-level message and drops the view model's interstitialAd
 * reference by setting it to null. create builds a fresh instance around the same view model for
 * each continuation, and invoke runs it at once with Unit; the body never suspends.
 */
package app.battery;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlin.ResultKt;

import android.util.Log;

import com.tordato.expressclean.ui.screens.battery.BatteryViewModel;

public final class BatteryViewModelClearer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BatteryViewModel viewModel;

    public BatteryViewModelClearer(BatteryViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BatteryViewModelClearer(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BatteryViewModelClearer) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in before anything is logged or cleared.
        ResultKt.throwOnFailure(result);
        Log.e("mLogAds", "Clean " + "BatteryInfo");
        // From here on, code that reads interstitialAd on this view model sees null.
        viewModel.interstitialAd = null;
        return Unit.INSTANCE;
    }
}
