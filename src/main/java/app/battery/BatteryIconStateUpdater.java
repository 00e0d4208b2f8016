/*
 * A coroutine body that reads the battery level from batteryInfoState and writes one of four
 * colour-stop sets from ColorTokens into iconState. create copies both state holders into a fresh
 * instance bound to the given continuation, and invoke runs that copy's invokeSuspend with Unit,
 * so every launch gets its own instance while sharing the same two states. The body never suspends
 * and returns Unit on every path.
 */
package app.battery;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

import app.model.BatteryInfo;
import kotlin.ResultKt;
import app.ui.theme.ColorTokens;

public final class BatteryIconStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState batteryInfoState;
    public final MutableState iconState;

    public BatteryIconStateUpdater(MutableState batteryInfoState, MutableState iconState, Continuation continuation) {
        super(2, continuation);
        this.batteryInfoState = batteryInfoState;
        this.iconState = iconState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the two state holders carry over to the new
        // instance.
        return new BatteryIconStateUpdater(batteryInfoState, iconState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The casts expect a CoroutineScope and a Continuation; any other type throws
        // ClassCastException before the body runs.
        return ((BatteryIconStateUpdater) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows at once if the coroutine was resumed with a failure, before either state is
        // read or written.
        ResultKt.throwOnFailure(result);
        // Bands are 0–20, 21–50, 51–75 and 76–100. Other levels
        // leave iconState unchanged. For example, 20 gives errorSchemeStops, 21 gives
        // neutralSchemeStops, 75 gives darkSchemeStops and 80 gives lightSchemeStops.
        int level = ((BatteryInfo) batteryInfoState.getValue()).getLevel();
        // Each band returns as soon as it sets a value, so at most one setValue happens per run.
        if (level >= 0) {
            if (level < 21) {
                iconState.setValue(ColorTokens.errorSchemeStops);
                return Unit.INSTANCE;
            }
        }
        if (21 <= level) {
            if (level < 51) {
                iconState.setValue(ColorTokens.neutralSchemeStops);
                return Unit.INSTANCE;
            }
        }
        if (51 <= level) {
            if (level < 76) {
                iconState.setValue(ColorTokens.darkSchemeStops);
                return Unit.INSTANCE;
            }
        }
        // The last band, 76–100.
        if (76 <= level && level <= 100) {
            iconState.setValue(ColorTokens.lightSchemeStops);
        }
        return Unit.INSTANCE;
    }
}
