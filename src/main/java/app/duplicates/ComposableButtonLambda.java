/*
 * Renders a bottom action button from a composer and a changed mask, with one variant per kind.
 * Each call reads the mask and skips when nothing changed and the composer is skipping. Otherwise
 * it opens a replaceable group, remembers a CallbackAction wrapping content, closes the group, and
 * passes that wrapper as onClick to ComposeUiKt.ActionButton. The kind fixed at construction
 * chooses the group key, the label resource and the int tag given to CallbackAction; modifier and
 * text style are the same for every kind. The stored wrapper is reused while
 * composer.changed(content) reports false, so the button keeps one click handler instance.
 */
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
 * kind and content never change after construction, so changing the action needs a new instance.
 */
public final class ComposableButtonLambda implements Function2 {
    
    /**
     * Selects a branch of invoke: 0, 1, 2 and 3 each have their own branch, and any other value
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Invoked by the button through its CallbackAction wrapper; it must be a ScreenActionLambda,
     * or the cast in invoke throws when the wrapper is built.
     */
    public final Function0 content;
    
    /**
     * Argument order is action then kind, the reverse of the field order.
     */
    public ComposableButtonLambda(Function0 action, int kind) {
        this.kind = kind;
        this.content = action;
    }
    
    @Override
    public Object invoke(Object o, Object o2) {
        // Compose passes the Composer first and the changed mask boxed as a Number second; other
        // argument types throw ClassCastException.
        Composer composer = (Composer) o;
        int changed = ((Number) o2).intValue();
        switch (this.kind) {
            case 0: {
                // When the masked bits equal 2 and composer.getSkipping() is true, only composer.skipToGroupEnd() runs
                // and no button is built.
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                androidx.compose.ui.Modifier modifier = ComponentModifiersKt.bottomButtonModifier();
                androidx.compose.ui.text.TextStyle style = TypographyTokens.labelEmphasisStyle;
                composer.startReplaceableGroup(103364626);
                Function0 action = content;
                // A new wrapper is built and stored through updateRememberedValue only when changed(action) is true or rememberedValue()
                // returns Composer.Empty. Otherwise the value from rememberedValue() is reused as the action.
                boolean actionChanged = composer.changed(action);
                Object remembered = composer.rememberedValue();
                if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                    // Kind 0 tags its wrapper with 10. The cast to ScreenActionLambda runs only on
                    // this rebuild path, so a mismatched content type fails on the first
                    // composition, when rememberedValue returns Empty.
                    remembered = new CallbackAction((ScreenActionLambda) action, 10);
                    composer.updateRememberedValue(remembered);
                }
                // remembered is either the new wrapper or the one stored earlier, and this group
                // only ever stores CallbackAction values, so the cast to Function0 holds.
                Function0 onClick = (Function0) remembered;
                // Every path past startReplaceableGroup reaches endReplaceableGroup(). Keep them paired if the block gains new
                // branches.
                composer.endReplaceableGroup();
                // Kind 0 shows the label with resource id 2131624079; kinds 2 and 3 use ids
                // 2131624080 and 2131624081.
                ComposeUiKt.ActionButton(modifier, 2131624079, style, onClick, composer, 384);
                break;
            }
            // Kind 1 differs from kind 0 only in group key 1652975116, wrapper tag 17 and the
            // action_start label.
            case 1: {
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                androidx.compose.ui.Modifier modifier = ComponentModifiersKt.bottomButtonModifier();
                androidx.compose.ui.text.TextStyle style = TypographyTokens.labelEmphasisStyle;
                composer.startReplaceableGroup(1652975116);
                Function0 action = content;
                boolean actionChanged = composer.changed(action);
                Object remembered = composer.rememberedValue();
                if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = new CallbackAction((ScreenActionLambda) action, 17);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceableGroup();
                ComposeUiKt.ActionButton(modifier, R.string.action_start, style, onClick, composer, 384);
                break;
            }
            // Kind 2 uses group key -993464275, wrapper tag 1 and label id 2131624080.
            case 2: {
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                androidx.compose.ui.Modifier modifier = ComponentModifiersKt.bottomButtonModifier();
                androidx.compose.ui.text.TextStyle style = TypographyTokens.labelEmphasisStyle;
                composer.startReplaceableGroup(-993464275);
                Function0 action = content;
                boolean actionChanged = composer.changed(action);
                Object remembered = composer.rememberedValue();
                if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                    // Every kind, 0 and 1 as well as 2 and above, wraps the content with
                    // CallbackAction. Each branch passes its own int tag.
                    remembered = new CallbackAction((ScreenActionLambda) action, 1);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceableGroup();
                ComposeUiKt.ActionButton(modifier, 2131624080, style, onClick, composer, 384);
                break;
            }
            // Kind 3 uses group key -1600645300, wrapper tag 7 and label id 2131624081.
            case 3: {
                if ((changed & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }

                androidx.compose.ui.Modifier modifier = ComponentModifiersKt.bottomButtonModifier();
                androidx.compose.ui.text.TextStyle style = TypographyTokens.labelEmphasisStyle;
                composer.startReplaceableGroup(-1600645300);
                Function0 action = content;
                boolean actionChanged = composer.changed(action);
                Object remembered = composer.rememberedValue();
                if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = new CallbackAction((ScreenActionLambda) action, 7);
                    composer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                composer.endReplaceableGroup();
                ComposeUiKt.ActionButton(modifier, 2131624081, style, onClick, composer, 384);
                break;
            }
                // Any kind other than 0 to 3, negatives included, lands here. It shares the
                // action_start label with kind 1 but uses group key 1600391156 and wrapper tag 23,
                // so the two kinds build different CallbackAction values.
                default: {
                    if ((changed & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }

                    androidx.compose.ui.Modifier modifier = ComponentModifiersKt.bottomButtonModifier();
                    androidx.compose.ui.text.TextStyle style = TypographyTokens.labelEmphasisStyle;
                    composer.startReplaceableGroup(1600391156);
                    Function0 action = content;
                    boolean actionChanged = composer.changed(action);
                    Object remembered = composer.rememberedValue();
                    if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                        remembered = new CallbackAction((ScreenActionLambda) action, 23);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.endReplaceableGroup();
                    ComposeUiKt.ActionButton(modifier, R.string.action_start, style, onClick, composer, 384);
                    break;
                }
        }
        // Returns Unit for every kind, the skipped path included, because Function2 must return an
        // Object.
        return Unit.INSTANCE;
    }
}
