package app.elvifen;

import alignment.LabelTransform;

import base.Unit;

import functions.Function2;

import modifier.ModifierDefaults;

import runtime.Composer;

import textviews.TextDisplay;

import app.ui.theme.TypographyTokens;

/**
 * Composable bodies keyed by mode; only mode 0 draws anything, the others merely honour the skip
 * check.
 */
public final class PercentLabelContent implements Function2 {
    /**
     * One shared instance per mode, so callers compare and reuse these rather than constructing
     * new ones.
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
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                // Skip only when the changed bits equal 2 and the composer allows skipping;
                // otherwise the label is emitted.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ModifierDefaults modifierDefaults = ModifierDefaults.INSTANCE;
                    TextDisplay.text("100%", modifierDefaults, 0L, 0L, null, null, null, 0L, null, new LabelTransform(3), 0L, 0, false, 0, 0, null, TypographyTokens.titleSmallStyle, composer, 54, 1572864, 65020);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                // Nothing is emitted whether or not the group is skipped.
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer4.isSkipping()) {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
