/*
 * Composable content bodies chosen by an index, shared as four instances that Transitions,
 * SlideTransition and FadeTransition wrap in composable lambdas. invoke receives the Composer and
 * an int of change flags, and either skips its group or emits the content for its index.
 */
package app.videocompress;

import app.ui.theme.TypographyTokens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.junk.JunkSingletonPartsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

public final class ContentLambda implements Function2 {
    public static final ContentLambda ZERO = new ContentLambda(0);
    public static final ContentLambda ONE = new ContentLambda(1);
    public static final ContentLambda TWO = new ContentLambda(2);
    public static final ContentLambda THREE = new ContentLambda(3);
    /**
     * Fixed per instance; any value other than 0, 1 and 2 takes the default branch.
     */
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
                // Masking the flags with 11 and getting exactly 2 means no input changed; together
                // with a skipping composer the whole group is skipped.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextStyle style = TypographyTokens.titleSmallStyle;
                    // Only index 0 draws anything: the fixed text 100% centered in the small title
                    // style.
                    JunkSingletonPartsKt.CenteredText("100%", style, composer, 6);
                }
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
