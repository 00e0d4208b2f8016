/*
 * A coroutine body that logs, for debugging, how many offers a Compose state currently holds. The
 * state's value must be a List. The count is read when the body runs, so a launch after the list
 * changes logs the new size.
 */
package app.inject;

import androidx.compose.runtime.MutableState;

import android.util.Log;

import java.util.List;

public final class LogOffersCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ MutableState $offers;

    public LogOffersCoroutine(MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$offers = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new LogOffersCoroutine(this.$offers, continuation);
    }

    @Override // kotlin.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((LogOffersCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // An empty list logs "offers: 0". A null value or a value that is not a List throws
        // instead of logging.
        Log.i("mLogScreenTest", "offers: " + ((List) this.$offers.getValue()).size());
        return kotlin.Unit.INSTANCE;
    }
}
