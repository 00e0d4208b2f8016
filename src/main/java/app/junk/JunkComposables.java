/*
 * Implements several composable bodies in one Function2 class and picks the body by an index fixed
 * at construction. The seven shared instances are wrapped as ComposableLambdaImpl blocks by
 * CancelLambdas, CloseLambdas, ProgressLambdas, RetryLambdas and ScanDialogLambdas. Each call
 * receives the Composer and an Integer of change flags, and returns Unit.
 */
package app.junk;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import app.ui.theme.TypographyTokens;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public final class JunkComposables implements Function2<Object, Object, Object> {
    /**
     * The ordinal in each name is one more than its index: fifthLambda is index 4 and
     * seventhLambda is index 6.
     */
    public static final JunkComposables fifthLambda = new JunkComposables(4);
    public static final JunkComposables firstLambda = new JunkComposables(0);
    public static final JunkComposables fourthLambda = new JunkComposables(3);
    public static final JunkComposables secondLambda = new JunkComposables(1);
    public static final JunkComposables seventhLambda = new JunkComposables(6);
    public static final JunkComposables sixthLambda = new JunkComposables(5);
    public static final JunkComposables thirdLambda = new JunkComposables(2);
    public final int index;

    public JunkComposables(int i) {
        this.index = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Indices 0 and 3 draw content. Indices 1, 2, 4, 5 and any other value, 6 included, only
        // do the skip check.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // When the flags masked with 11 equal 2 and getSkipping() is true, skipToGroupEnd
                // keeps the earlier output. Example: flags 2 give 2 and skip, while flags 3 give 3
                // and draw.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // This is the content that ScanDialogLambdas.normalLambda wraps.
                    JunkSingletonPartsKt.CenteredText("100%", TypographyTokens.titleSmallStyle, composer, 6);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // A spacer 16 dp high.
                    SpacerKt.Spacer(JunkSingletonPartsKt.heightOf(Modifier.Companion, 16), composer4, 0);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached by index 6, seventhLambda, which is the block behind
            // CloseLambdas.closeLambda.
            default:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
