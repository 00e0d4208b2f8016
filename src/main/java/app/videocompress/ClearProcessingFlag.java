/*
 * Coroutine body that sets the shared isSubmit state back to false; ProgressCallback launches it
 * once every selected video has finished. invoke makes a fresh copy bound to the given
 * continuation and runs its body straight through, since nothing in it suspends.
 */
package app.videocompress;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearProcessingFlag extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState isSubmit;

    public ClearProcessingFlag(MutableState isSubmit, Continuation continuation) {
        super(2, continuation);
        this.isSubmit = isSubmit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ClearProcessingFlag(this.isSubmit, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearProcessingFlag flag = (ClearProcessingFlag) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        flag.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before the state is touched.
        ResultKt.throwOnFailure(obj);
        this.isSubmit.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
