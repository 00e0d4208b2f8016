/*
 * A coroutine body that copies the main view model's currently selected locale into a Compose
 * state holder, once per launch. The value is read when the body runs, not when the coroutine is
 * built, so each launch picks up the latest selection. Nothing here keeps the two in sync
 * afterwards.
 */
package app.inject;

import androidx.compose.runtime.MutableState;

import com.tordato.expressclean.MainActivity;

public final class CollectStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ MutableState $state;
    public final /* synthetic */ MainActivity $activity;

    public CollectStateCoroutine(MutableState mutableState, MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$state = mutableState;
        this.$activity = mainActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new CollectStateCoroutine(this.$state, this.$activity, continuation);
    }

    @Override // kotlin.Function2
    public final Object invoke(Object scope, Object completion) {
        // Each invoke runs a new instance, so the same object can be launched again and again.
        return ((CollectStateCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        MutableState mutableState = this.$state;
        // Writing the MutableState makes Compose readers of that state recompose.
        mutableState.setValue(this.$activity.getViewModel().selectedLocale.getValue());
        return kotlin.Unit.INSTANCE;
    }
}
