/*
 * No-argument action that launches, in the given coroutine scope, a coroutine built around the
 * stored flag, with the coroutine class picked by mode. invoke returns once the launch is
 * scheduled and does not wait for that coroutine to run.
 */
package app.elvifen;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import app.duplicates.ResetFlagCoroutine;

import kotlin.jvm.functions.Function0;

import app.junk.ResetFlagAction;

import androidx.compose.runtime.MutableState;


public final class ViewModelLaunchers implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    /**
     * The same state object goes to whichever coroutine is launched, and a fresh coroutine is
     * built on each invoke.
     */
    public final MutableState flag;

    public ViewModelLaunchers(CoroutineScope coroutineScope, MutableState mutableState, int mode) {
        this.mode = mode;
        this.scope = coroutineScope;
        this.flag = mutableState;
    }

    @Override
    public final Object invoke() {
        // Every mode hands the same state to a coroutine that sets it to false; modes 2 and 4 and
        // modes 5 and above use ResetFlagSuspend.
        switch (mode) {
            case 0:
                // EmptyCoroutineContext adds nothing, so the coroutine runs with the scope's own
                // context and dispatcher, and DEFAULT start schedules it right away; mode 0 is the
                // only one using ClearFlagSuspend.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearFlagSuspend(flag, null));
                return Unit.INSTANCE;
            case 1:
                // Modes 1 and 3 take their coroutine classes from the duplicates and junk packages
                // rather than this one.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetFlagCoroutine(flag, null));
                return Unit.INSTANCE;
            case 2:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetFlagSuspend(flag, null));
                return Unit.INSTANCE;
            case 3:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetFlagAction(flag, null));
                return Unit.INSTANCE;
            case 4:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetFlagSuspend(flag, null));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetFlagSuspend(flag, null));
                return Unit.INSTANCE;
        }
    }
}
