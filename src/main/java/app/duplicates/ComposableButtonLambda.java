package app.duplicates;

import app.elvifen.ScreenActionLambda;
import app.elvifen.CallbackAction;
import app.ui.compose.ComposeUiKt;
import app.ui.theme.TypographyTokens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.components.ComponentModifiersKt;
import com.tordato.expressclean.R;

/**
 * kind selects the label constant, the group key and the click wrapper. All branches share the
 * same modifier and style.
 */
public final class ComposableButtonLambda implements Function2 {
    
    public final int kind;
    public final Function0 content;
    
    public ComposableButtonLambda(Function0 action, int i) {
        this.kind = i;
        this.content = action;
    }
    
    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        int v4 = ((Number) o2).intValue();
        switch (this.kind) {
            case 0: {
                // When the masked bits equal 2 and composer.getSkipping() is true, only composer.skipToGroupEnd() runs
                // and no button is built.
                if ((v4 & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                androidx.compose.ui.Modifier modifier = ComponentModifiersKt.bottomButtonModifier();
                androidx.compose.ui.text.TextStyle style = TypographyTokens.labelEmphasisStyle;
                composer.startReplaceableGroup(103364626);
                Function0 b = content;
                // A new wrapper is built and stored through updateRememberedValue only when changed(b) is true or rememberedValue()
                // returns Composer.Empty. Otherwise the value from rememberedValue() is reused as the action.
                boolean g = composer.changed(b);
                Object o3 = composer.rememberedValue();
                if (g || o3 == Composer.Companion.getEmpty()) {
                    // content must be a ScreenActionLambda, or this cast throws
                    // ClassCastException.
                    o3 = new CallbackAction((ScreenActionLambda) b, 10);
                    composer.updateRememberedValue(o3);
                }
                Function0 action = (Function0) o3;
                // Every path past startReplaceableGroup reaches endReplaceableGroup(). Keep them paired if the block gains new
                // branches.
                composer.endReplaceableGroup();
                ComposeUiKt.ActionButton(modifier, 2131624079, style, action, composer, 384);
                break;
            }
            case 1: {
                if ((v4 & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                androidx.compose.ui.Modifier modifier = ComponentModifiersKt.bottomButtonModifier();
                androidx.compose.ui.text.TextStyle style = TypographyTokens.labelEmphasisStyle;
                composer.startReplaceableGroup(1652975116);
                Function0 b = content;
                boolean g = composer.changed(b);
                Object o3 = composer.rememberedValue();
                if (g || o3 == Composer.Companion.getEmpty()) {
                    // Kind 1 and the default branch pass the same label constant but wrap the
                    // action differently.
                    o3 = new CallbackAction((ScreenActionLambda) b, 17);
                    composer.updateRememberedValue(o3);
                }
                Function0 action = (Function0) o3;
                composer.endReplaceableGroup();
                ComposeUiKt.ActionButton(modifier, R.string.action_start, style, action, composer, 384);
                break;
            }
            case 2: {
                if ((v4 & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                androidx.compose.ui.Modifier modifier = ComponentModifiersKt.bottomButtonModifier();
                androidx.compose.ui.text.TextStyle style = TypographyTokens.labelEmphasisStyle;
                composer.startReplaceableGroup(-993464275);
                Function0 b = content;
                boolean g = composer.changed(b);
                Object o3 = composer.rememberedValue();
                if (g || o3 == Composer.Companion.getEmpty()) {
                    // Every kind, 0 and 1 as well as 2 and above, wraps the content with
                    // CallbackAction. Each branch passes its own int tag.
                    o3 = new CallbackAction((ScreenActionLambda) b, 1);
                    composer.updateRememberedValue(o3);
                }
                Function0 action = (Function0) o3;
                composer.endReplaceableGroup();
                ComposeUiKt.ActionButton(modifier, 2131624080, style, action, composer, 384);
                break;
            }
            case 3: {
                if ((v4 & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                androidx.compose.ui.Modifier modifier = ComponentModifiersKt.bottomButtonModifier();
                androidx.compose.ui.text.TextStyle style = TypographyTokens.labelEmphasisStyle;
                composer.startReplaceableGroup(-1600645300);
                Function0 b = content;
                boolean g = composer.changed(b);
                Object o3 = composer.rememberedValue();
                if (g || o3 == Composer.Companion.getEmpty()) {
                    o3 = new CallbackAction((ScreenActionLambda) b, 7);
                    composer.updateRememberedValue(o3);
                }
                Function0 action = (Function0) o3;
                composer.endReplaceableGroup();
                ComposeUiKt.ActionButton(modifier, 2131624081, style, action, composer, 384);
                break;
            }
                default: {
                    if ((v4 & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }

                    androidx.compose.ui.Modifier modifier = ComponentModifiersKt.bottomButtonModifier();
                    androidx.compose.ui.text.TextStyle style = TypographyTokens.labelEmphasisStyle;
                    composer.startReplaceableGroup(1600391156);
                    Function0 b = content;
                    boolean g = composer.changed(b);
                    Object o3 = composer.rememberedValue();
                    if (g || o3 == Composer.Companion.getEmpty()) {
                        o3 = new CallbackAction((ScreenActionLambda) b, 23);
                        composer.updateRememberedValue(o3);
                    }
                    Function0 action = (Function0) o3;
                    composer.endReplaceableGroup();
                    ComposeUiKt.ActionButton(modifier, R.string.action_start, style, action, composer, 384);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
