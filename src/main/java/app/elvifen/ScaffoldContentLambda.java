/*
 * Composable content that draws a start button with the primary button modifier and the emphasised
 * label style. Both modes draw the same button; the mode only decides whether the click action is
 * an ActionLambda of mode 0 or 1, which receives the stored click handler and activity result
 * launcher.
 */
package app.elvifen;

import app.ui.components.ComponentModifiersKt;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;

import app.ui.compose.ComposeUiKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.TextStyle;

import app.ui.theme.TypographyTokens;
import com.tordato.expressclean.R;

public final class ScaffoldContentLambda implements Function2 {
    public final int mode;
    public final Function0 content;
    /**
     * Passed through untouched to each ActionLambda built on redraw.
     */
    public final ActivityResultLauncher callback;

    public ScaffoldContentLambda(Function0 function0, ActivityResultLauncher activityLauncher, int mode) {
        this.mode = mode;
        this.content = function0;
        this.callback = activityLauncher;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                // Draws unless the masked change flags equal 2 and the composer reports skipping,
                // in which case the group is skipped.
                if ((((Number) changed).intValue() & 11) != 2 || !composer.getSkipping()) {
                    Modifier modifier = ComponentModifiersKt.primaryButtonModifier();
                    TextStyle style = TypographyTokens.labelEmphasisStyle;
                    ActivityResultLauncher activityLauncher = callback;
                    // content must be a ClickHandler; any other Function0 throws
                    // ClassCastException when this is drawn.
                    ClickHandler handler = (ClickHandler) content;
                    // A new ActionLambda is created on every draw of this content.
                    ComposeUiKt.ActionButton(modifier, R.string.action_start, style, new ActionLambda(handler, activityLauncher, 0), composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObj;
                if ((((Number) changed).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    Modifier modifier2 = ComponentModifiersKt.primaryButtonModifier();
                    TextStyle style2 = TypographyTokens.labelEmphasisStyle;
                    ActivityResultLauncher activityLauncher2 = callback;
                    ClickHandler handler2 = (ClickHandler) content;
                    // Same button as mode 0; only the ActionLambda mode differs.
                    ComposeUiKt.ActionButton(modifier2, R.string.action_start, style2, new ActionLambda(handler2, activityLauncher2, 1), composer2, 384);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
