/*
 * One Function2 class that serves as four composable bodies, chosen by the variant field; the
 * lambda cache classes wrap the four shared instances. Every branch first runs the Compose skip
 * check on the changed flags, and only variant 1 emits content, a Spacer whose modifier comes from
 * heightOf with 20.
 */
package app.battery;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.SpacerKt;
import app.junk.JunkSingletonPartsKt;

public final class BatteryLambdaVariant implements Function2 {
    public static final BatteryLambdaVariant VARIANT_0 = new BatteryLambdaVariant(0);
    public static final BatteryLambdaVariant VARIANT_1 = new BatteryLambdaVariant(1);
    public static final BatteryLambdaVariant VARIANT_2 = new BatteryLambdaVariant(2);
    public static final BatteryLambdaVariant VARIANT_3 = new BatteryLambdaVariant(3);

    public final int variant;

    public BatteryLambdaVariant(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        // Any variant other than 0, 1 or 2 falls to the default branch, which behaves the same as
        // 0 and 2.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                // Masking changed with 11 keeps bits 0, 1 and 3; a result of exactly 2 is the
                // usual Compose sign that nothing changed, and with the composer skipping, the
                // group is left as it was. For example changed 2 gives 2 & 11 = 2 and may skip,
                // while 3 gives 3 and does not.
                if ((11 & ((Number) changed).intValue()) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) composerObj;
                if ((11 & ((Number) changed).intValue()) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                } else {
                    // Passes 0 as changed, so the Spacer gets no change hints from this caller.
                    SpacerKt.Spacer(JunkSingletonPartsKt.heightOf(Modifier.Companion, 20), composer1, 0);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) composerObj;
                if ((11 & ((Number) changed).intValue()) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerObj;
                if ((11 & ((Number) changed).intValue()) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
