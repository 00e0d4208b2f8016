package ads2;

import B4.SuspendLambda;

import F.MutableState;

import H4.Function0;
import H4.Function2;

import S4.CoroutineBuilders;
import S4.CoroutineScope;

import X4.ActionLambda;

import android.content.Context;
import android.util.Log;

import app.inject.SplashNavigation;

import v4.Unit;

import z4.Continuation;

import app.ui.helpers.ComposeHelpers;

/**
 * Runs when the initialised flag changes. It records the flag and starts ad-state collection once
 * the flag is true.
 */
public final class SplashInitAction extends SuspendLambda implements Function2 {
    public boolean isInitialized;
    public final MutableState initializedState;
    public final CoroutineScope scope;
    public final Context context;
    public final MutableState adsEnabledState;
    public final MutableState resumedState;
    public final MutableState dismissedState;
    public final Function0 navigation;
    public final MutableState foregroundState;

    public SplashInitAction(MutableState mutableState, ActionLambda actionLambda, Context context, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, SplashNavigation splashNavigation, MutableState mutableState5, Continuation continuation) {
        super(2, continuation);
        this.initializedState = mutableState;
        this.scope = actionLambda;
        this.context = context;
        this.adsEnabledState = mutableState2;
        this.resumedState = mutableState3;
        this.dismissedState = mutableState4;
        this.navigation = splashNavigation;
        this.foregroundState = mutableState5;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The constructor only accepts these exact types, so these casts cannot fail.
        ActionLambda actionLambda = (ActionLambda) this.scope;
        SplashNavigation splashNavigation = (SplashNavigation) this.navigation;
        SplashInitAction splashInitAction = new SplashInitAction(this.initializedState, actionLambda, this.context, this.adsEnabledState, this.resumedState, this.dismissedState, splashNavigation, this.foregroundState, continuation);
        // The first argument must be a non-null Boolean, or unboxing throws.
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
        ComposeHelpers.throwIfFailure(obj);
        boolean initialized = this.isInitialized;
        MutableState mutableState = this.initializedState;
        // The state is set before the collector is launched, even when the flag is false.
        mutableState.setValue(Boolean.valueOf(initialized));
        Log.i("mLogAdsTest", "SPLASH isInit " + mutableState);
        // Nothing is launched while the flag is false. Each true run launches another collector in
        // the given scope.
        if (initialized) {
            // The collector gets the same state holders and navigation this action was given.
            CoroutineBuilders.launch(this.scope, null, null, new AdsStateCollector(this.context, this.adsEnabledState, this.resumedState, this.dismissedState, this.navigation, this.foregroundState, null), 3);
        }
        return Unit.INSTANCE;
    }
}
