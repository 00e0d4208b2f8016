/*
 * Composable content block chosen by mode: mode 0 draws the text 100% centred in the small title
 * style, while modes 1, 2 and any higher value only handle skipping and emit nothing. The four
 * shared instances cover modes 0 to 3 and are what the composable holder classes wrap.
 */
package app.elvifen;

import app.junk.JunkSingletonPartsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.TextStyle;

import app.ui.theme.TypographyTokens;

public final class PercentLabelContent implements Function2<Object, Object, Object> {
    /**
     * Shared instances mean no new block is allocated per use; the mode fixes each one's content
     * for its whole lifetime.
     */
    public static final PercentLabelContent percentLabelContent = new PercentLabelContent(0);
    public static final PercentLabelContent secondContent = new PercentLabelContent(1);
    public static final PercentLabelContent thirdContent = new PercentLabelContent(2);
    public static final PercentLabelContent fourthContent = new PercentLabelContent(3);
    public final int mode;

    public PercentLabelContent(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                // The second argument must be a Number and the first a Composer; when the masked
                // change flags equal 2 and the composer is skipping, the group is skipped and
                // nothing is redrawn.
                if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextStyle style = TypographyTokens.titleSmallStyle;
                    JunkSingletonPartsKt.CenteredText("100%", style, composer, 6);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObj;
                if ((((Number) changed).intValue() & 11) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerObj;
                if ((((Number) changed).intValue() & 11) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerObj;
                if ((((Number) changed).intValue() & 11) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
