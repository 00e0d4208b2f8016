/*
 * Reacts to an initialization flag. Each call publishes the flag to a shared Compose state and,
 * when it is true, launches a coroutine in the captured scope that runs AdsStateCollector.collect
 * over the context, the interstitialAd, splashDuration, loadingProgress and isTimesUp states, and
 * the navigation callback. create receives the flag as its first argument and stores it in
 * isInitialized before invokeSuspend reads it, so the two must run in that order; invoke does both
 * and returns Unit.
 */
package ads2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.util.Log;

import app.inject.SplashNavigation;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

public final class SplashInitAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Not final, because create fills it in after construction; the constructor leaves it false.
     */
    public boolean isInitialized;
    public final MutableState initializedState;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState interstitialAd;
    public final MutableState splashDuration;
    public final MutableState loadingProgress;
    public final Function0 navigation;
    public final MutableState isTimesUp;

    public SplashInitAction(MutableState mutableState, CoroutineScope scope, Context context, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, SplashNavigation splashNavigation, MutableState mutableState5, Continuation continuation) {
        super(2, continuation);
        this.initializedState = mutableState;
        this.scope = scope;
        this.context = context;
        this.interstitialAd = mutableState2;
        this.splashDuration = mutableState3;
        this.loadingProgress = mutableState4;
        this.navigation = splashNavigation;
        this.isTimesUp = mutableState5;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CoroutineScope scope = this.scope;
        SplashNavigation splashNavigation = (SplashNavigation) this.navigation;
        SplashInitAction splashInitAction = new SplashInitAction(this.initializedState, scope, this.context, this.interstitialAd, this.splashDuration, this.loadingProgress, splashNavigation, this.isTimesUp, continuation);
        // obj must be a Boolean: null fails unboxing with a NullPointerException, and any other
        // type fails with a ClassCastException.
        splashInitAction.isInitialized = ((Boolean) obj).booleanValue();
        return splashInitAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((SplashInitAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean initialized = this.isInitialized;
        MutableState mutableState = this.initializedState;
        mutableState.setValue(Boolean.valueOf(initialized));
        Log.i("mLogAdsTest", "SPLASH isInit " + mutableState);
        if (initialized) {
            AdsStateCollector collector = new AdsStateCollector(this.context, this.interstitialAd, this.splashDuration, this.loadingProgress, this.navigation, this.isTimesUp);
            // launch returns at once, and EmptyCoroutineContext adds nothing to the scope's
            // context, so collection runs apart from this block. Every true flag starts another
            // collector.
            BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, continuation) -> collector.collect(continuation));
        }
        return Unit.INSTANCE;
    }
}
