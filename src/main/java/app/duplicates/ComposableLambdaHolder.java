/*
 * Holds composable bodies selected by index, shared as four singleton instances and wrapped by the
 * ComposableKeys classes. Each call checks the changed mask and skips the group when nothing
 * changed and the composer is skipping. Only index 0 draws anything. Index 1, index 2 and any
 * other value run just the skip check and emit nothing in either branch.
 */
package app.duplicates;

import androidx.compose.runtime.Composer;
import app.junk.JunkSingletonPartsKt;

import app.ui.theme.TypographyTokens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaHolder implements Function2 {
    public final int index;
    
    /**
     * Use these shared instances; every index of 3 or above behaves as FOURTH does.
     */
    public static final ComposableLambdaHolder FIRST = new ComposableLambdaHolder(0);
    public static final ComposableLambdaHolder SECOND = new ComposableLambdaHolder(1);
    
    public static final ComposableLambdaHolder THIRD = new ComposableLambdaHolder(2);
    
    public static final ComposableLambdaHolder FOURTH = new ComposableLambdaHolder(3);
    
    public ComposableLambdaHolder(int i) {
        this.index = i;
    }
    
    @Override
    public Object invoke(Object o, Object changed) {
        Composer composer = (Composer) o;
        
        Unit result = Unit.INSTANCE;
        // index is final and chooses the body, so a given instance always renders the same way.
        switch (this.index) {
            case 0:
                // When the masked bits equal 2 and composer.getSkipping() is true, only composer.skipToGroupEnd() runs
                // and no text is emitted.
                if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    androidx.compose.ui.text.TextStyle style = TypographyTokens.titleSmallStyle;
                    // Emits the literal "100%" in the small title style, centred.
                    JunkSingletonPartsKt.CenteredText("100%", style, composer, 6);
                }
                break;
            // Indexes 1 and 2 and the default branch have the same body: the skip check, with
            // nothing emitted otherwise.
            case 1:
                if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                break;
            case 2:
                if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                if ((((Number) changed).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                break;
        }

        // The result is Unit for every index.
        return result;
    }
}
