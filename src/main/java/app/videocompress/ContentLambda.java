package app.videocompress;

import alignment.TextAlignment;
import app.ui.theme.TypographyTokens;
import core.Unit;
import functions.Function2;
import material.TextDisplay;
import runtime.Composer;
import typography.TextStyle;
import ui.EmptyModifier;

/**
 * Four shared instances pick their body by index: 0 draws a "100%" title label, while 1, 2 and 3
 * only handle skipping and draw nothing.
 */
public final class ContentLambda implements Function2 {
    public static final ContentLambda ZERO = new ContentLambda(0);
    public static final ContentLambda ONE = new ContentLambda(1);
    public static final ContentLambda TWO = new ContentLambda(2);
    public static final ContentLambda THREE = new ContentLambda(3);
    public final int index;

    public ContentLambda(int i3) {
        this.index = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                // When the masked changed flags equal 2 and the composer allows skipping, the
                // whole group is skipped and nothing is emitted; otherwise the label is drawn
                // again.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    EmptyModifier modifier = EmptyModifier.INSTANCE;
                    TextStyle style = TypographyTokens.titleSmallStyle;
                    TextDisplay.text("100%", modifier, 0L, 0L, null, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null,
                            style, composer, 54, 1572864, 65020);
                }
                // Every branch returns Unit, whether or not it skipped.
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
