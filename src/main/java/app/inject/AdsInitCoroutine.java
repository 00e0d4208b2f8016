/*
 * A coroutine body that starts the Mobile Ads SDK for the main activity and passes completion
 * handling to AdsInitListener. invoke uses create to build a fresh instance bound to the same
 * activity and runs it at once. The body never suspends, so it finishes in one step.
 */
package app.inject;

import com.tordato.expressclean.MainActivity;
import com.google.android.gms.ads.MobileAds;

public final class AdsInitCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ MainActivity $activity;

    public AdsInitCoroutine(MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$activity = mainActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new AdsInitCoroutine(this.$activity, continuation);
    }

    @Override // kotlin.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((AdsInitCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in by the resume before any initialization is started.
        kotlin.ResultKt.throwOnFailure(result);
        MobileAds.initialize(this.$activity, new AdsInitListener(this.$activity));
        return kotlin.Unit.INSTANCE;
    }
}
