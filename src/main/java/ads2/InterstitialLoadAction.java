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
 * Requests an interstitial ad when ads are enabled.
 */
public final class InterstitialLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState adsEnabled;
    public final Context context;
    public final MutableState modeState;
    public final MutableState targetState;

    public InterstitialLoadAction(MutableState mutableState, Context context, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.adsEnabled = mutableState;
        this.context = context;
        this.modeState = mutableState2;
        this.targetState = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.modeState;
        MutableState mutableState2 = this.targetState;
        return new InterstitialLoadAction(this.adsEnabled, this.context, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((InterstitialLoadAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // When ads are disabled, nothing is requested and the states stay untouched.
        if (((Boolean) this.adsEnabled.getValue()).booleanValue()) {
            Log.d("mLogAdsTest", "LOAD");
            // Each run builds a new request.
            AdRequest adRequestBuild = new AdRequest.Builder().build();
            Context context = this.context;
            MutableState mutableState = this.modeState;
            MutableState mutableState2 = this.targetState;
            // load returns at once. The outcome reaches the callback later, and the callback holds
            // modeState and targetState.
            InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", adRequestBuild, new InterstitialLoadCallback(mutableState, 1, mutableState2));
        }
        return Unit.INSTANCE;
    }
}
