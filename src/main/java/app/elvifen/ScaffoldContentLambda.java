package app.elvifen;

import com.google.android.gms.internal.measurement.E1_2;

import activity.ActivityLauncher;

import base.Unit;

import app.ui.compose.ComposeUiKt;

import functions.Function0;
import functions.Function2;

import modifier.Modifier;

import runtime.Composer;

import text.TextStyle;

import app.ui.theme.TypographyTokens;

/**
 * Composable body for a single action button; mode only selects which ActionLambda variant handles
 * the click.
 */
public final class ScaffoldContentLambda implements Function2 {
    public final int mode;
    public final Function0 content;
    public final ActivityLauncher callback;

    /**
     * content must be a ClickHandler, or composition fails with a ClassCastException.
     */
    public ScaffoldContentLambda(Function0 function0, ActivityLauncher activityLauncher, int mode) {
        this.mode = mode;
        this.content = function0;
        this.callback = activityLauncher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                // Masked value 2 with a skipping composer means nothing changed, so the group is
                // skipped instead of re-emitted.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.isSkipping()) {
                    Modifier modifier = E1_2.L();
                    TextStyle style = TypographyTokens.labelEmphasisStyle;
                    ActivityLauncher activityLauncher = callback;
                    ClickHandler handler = (ClickHandler) content;
                    ComposeUiKt.ActionButton(modifier, 2131624233, style, new ActionLambda(handler, activityLauncher, 0), composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Any mode other than 0 behaves like mode 1.
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.isSkipping()) {
                    Modifier modifier2 = E1_2.L();
                    TextStyle style2 = TypographyTokens.labelEmphasisStyle;
                    ActivityLauncher activityLauncher2 = callback;
                    ClickHandler handler2 = (ClickHandler) content;
                    ComposeUiKt.ActionButton(modifier2, 2131624233, style2, new ActionLambda(handler2, activityLauncher2, 1), composer2, 384);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
