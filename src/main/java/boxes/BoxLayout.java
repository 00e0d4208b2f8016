package boxes;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/** The pieces of foundation's Box that ComposeHelpers' inlined layout code calls with its composer. */
public final class BoxLayout {
    private BoxLayout() {
    }

    /** Box's remembered measure policy for the content alignment. */
    public static MeasurePolicy rememberMeasurePolicy(Alignment alignment, boolean propagateMinConstraints, Composer composer) {
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0);
    }

    /** A Box without content (foundation's Box(modifier)). */
    public static void box(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, 0);
    }
}
