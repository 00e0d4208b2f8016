package app.inject;

import androidx.compose.runtime.MutableState;

import android.util.Log;

import java.util.List;

/**
 * Logs how many offers are currently held, as a one-off diagnostic at info level.
 */
public final class LogOffersCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ MutableState $offers;

    public LogOffersCoroutine(MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$offers = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LogOffersCoroutine(this.$offers, continuation);
    }

    @Override // H4.e_2
    public final Object invoke(Object obj, Object obj2) {
        return ((LogOffersCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // $offers must hold a List; a null value throws when size() is called.
        Log.i("mLogScreenTest", "offers: " + ((List) this.$offers.getValue()).size());
        return kotlin.Unit.INSTANCE;
    }
}
