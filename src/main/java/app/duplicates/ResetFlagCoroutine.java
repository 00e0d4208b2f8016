/*
 * A coroutine body that sets a Compose boolean state to false. invoke makes a fresh copy over the
 * same flag through create and runs invokeSuspend at once, without suspending, so the flag is
 * false by the time invoke returns.
 */
package app.duplicates;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    
    /**
     * Shared with the caller; every copy made by create writes the same state object.
     */
    public final MutableState flag;
    
    public ResetFlagCoroutine(MutableState flag, Continuation continuation) {
        super(2, continuation);
        this.flag = flag;
    }
    
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ResetFlagCoroutine(flag, continuation);
    }
    
    @Override
    public final Object invoke(Object scope, Object completion) {
        ResetFlagCoroutine coroutine = (ResetFlagCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        
        Boolean value = Boolean.FALSE;
        // Written unconditionally, so it still sets the value when the flag is already false.
        flag.setValue(value);
        
        return Unit.INSTANCE;
    }
}
