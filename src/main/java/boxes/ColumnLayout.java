/*
 * Gives Java callers that hold a Composer foundation's Column measure policy for a vertical
 * arrangement and a horizontal alignment, by way of ColumnKt.columnMeasurePolicy.
 */
package boxes;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Foundation's Column measure policy, as ComposeHelpers' inlined Column code asks for it. */
public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static MeasurePolicy measurePolicy(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Composer composer) {
        // The changed flags passed are 0, so the runtime compares both arguments itself.
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
    }
}
