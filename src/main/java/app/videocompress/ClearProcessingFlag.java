package app.videocompress;

import z4.Continuation;
import core.Unit;
import coroutines.CoroutineScope;
import functions.Function2;
import result.Results;
import runtime.MutableState;
import suspending.SuspendLambda;

/**
 * Coroutine body launched after the last selected video is compressed; its only effect is setting
 * isSubmit to false.
 */
public final class ClearProcessingFlag extends SuspendLambda implements Function2 {
    public final MutableState $isSubmit;

    public ClearProcessingFlag(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$isSubmit = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each copy shares the same flag state; only the continuation differs.
        return new ClearProcessingFlag(this.$isSubmit, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a fresh copy and always returns Unit.
        ClearProcessingFlag flag = (ClearProcessingFlag) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        flag.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, before the flag is touched.
        Results.throwIfFailure(obj);
        this.$isSubmit.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
