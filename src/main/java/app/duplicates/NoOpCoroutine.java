/*
 * A coroutine body that does nothing. invoke builds a fresh instance through create and runs
 * invokeSuspend, which only rethrows a failed result and returns Unit.
 */
package app.duplicates;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NoOpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public NoOpCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
    
    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Copies always get arity 2, whatever arity this instance was built with.
        return new NoOpCoroutine(2, continuation);
    }
    
    @Override
    public final Object invoke(Object scope, Object completion) {
        NoOpCoroutine coroutine = (NoOpCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);
        return result;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        // Throws if result carries a failure; invoke always passes Unit, so on that path it never
        // throws.
        ResultKt.throwOnFailure(result);
        
        return Unit.INSTANCE;
    }
}
