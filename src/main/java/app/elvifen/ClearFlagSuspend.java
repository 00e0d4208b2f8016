package app.elvifen;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine body that sets the shared flag to false once launched.
 */
public final class ClearFlagSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState flag;

    public ClearFlagSuspend(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.flag = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per launch, sharing the same flag state.
        return new ClearFlagSuspend(flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearFlagSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Always writes false, so running it again changes nothing further.
        flag.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
