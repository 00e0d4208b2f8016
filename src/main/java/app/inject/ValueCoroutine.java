/*
 * A coroutine body that writes a received Boolean into a Compose state. Unlike the other coroutine
 * bodies here, its first argument is the value, not a scope. create stores that value in the new
 * instance, and invokeSuspend then writes it to the state.
 */
package app.inject;

import androidx.compose.runtime.MutableState;

public final class ValueCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public /* synthetic */ boolean value;
    public final /* synthetic */ MutableState $state;

    public ValueCoroutine(MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$state = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ValueCoroutine valueCoroutine = new ValueCoroutine(this.$state, continuation);
        // A null or non-Boolean argument fails here, before the state is touched. For example,
        // invoke(true, c) leaves the state holding true.
        valueCoroutine.value = ((Boolean) value).booleanValue();
        return valueCoroutine;
    }

    @Override // kotlin.Function2
    public final Object invoke(Object value, Object completion) {
        return ((ValueCoroutine) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        this.$state.setValue(Boolean.valueOf(this.value));
        return kotlin.Unit.INSTANCE;
    }
}
