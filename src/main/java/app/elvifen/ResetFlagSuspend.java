/*
 * Coroutine body that sets a Compose MutableState to false. Like ClearFlagSuspend, create rebuilds
 * it for each continuation, invoke starts it with Unit, and it completes in one step since
 * invokeSuspend never suspends.
 */
package app.elvifen;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResetFlagSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState flag;

    public ResetFlagSuspend(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.flag = mutableState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ResetFlagSuspend(flag, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetFlagSuspend) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure in the resumed result is rethrown here, so in that case the flag is left
        // unchanged.
        ResultKt.throwOnFailure(result);
        flag.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
