/*
 * Starts one interstitial ad request from a coroutine block once the shared isInitialized Compose
 * state reads true. The constructor captures three Compose states and a Context. create copies
 * them into a fresh instance bound to a new continuation, and invoke calls create and then runs
 * invokeSuspend straight away, returning Unit. invokeSuspend never suspends, so the block ends as
 * soon as the request is handed off.
 */
package ads2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.InterstitialLoadCallback;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

/**
 * Requests an interstitial ad when isInitialized is true.
 */
public final class InterstitialLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState isInitialized;
    public final Context context;
    public final MutableState isAdLoaded;
    public final MutableState interstitialAd;

    public InterstitialLoadAction(MutableState mutableState, Context context, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.isInitialized = mutableState;
        this.context = context;
        this.isAdLoaded = mutableState2;
        this.interstitialAd = mutableState3;
    }

    /**
     * The obj argument is ignored; only the captured states and the context move to the new
     * instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.isAdLoaded;
        MutableState mutableState2 = this.interstitialAd;
        return new InterstitialLoadAction(this.isInitialized, this.context, mutableState, mutableState2, continuation);
    }

    /**
     * The value invokeSuspend returns is dropped, and callers always get Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((InterstitialLoadAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure result; invoke passes Unit, so on that path
        // the check passes.
        ResultKt.throwOnFailure(obj);
        // When isInitialized is false, nothing is requested and the states stay untouched.
        if (((Boolean) this.isInitialized.getValue()).booleanValue()) {
            Log.d("mLogAdsTest", "LOAD");
            // The request carries no options beyond the builder defaults.
            AdRequest adRequestBuild = new AdRequest.Builder().build();
            Context context = this.context;
            MutableState mutableState = this.isAdLoaded;
            MutableState mutableState2 = this.interstitialAd;
            // load returns at once. The outcome reaches the callback later, and the callback holds
            // isAdLoaded and interstitialAd.
            InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", adRequestBuild, new InterstitialLoadCallback(mutableState, 1, mutableState2));
        }
        return Unit.INSTANCE;
    }
}
