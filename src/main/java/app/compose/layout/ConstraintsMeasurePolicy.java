/*
 * A measure policy that measures and places no children: it reports a width and height derived
 * from the packed constraints by PackedMeasurePolicy helpers, with no alignment lines, and
 * PlaceNothing as its placement.
 */
package app.compose.layout;

import java.util.List;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import kotlin.collections.MapsKt;

public final class ConstraintsMeasurePolicy implements PackedMeasurePolicy {
    public static final ConstraintsMeasurePolicy INSTANCE = new ConstraintsMeasurePolicy();

    @Override
    public final MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
        // measurables is never read, so the list may be empty or not with the same result.
        int width = PackedMeasurePolicy.fixedWidthOrZero(constraints);
        int height = PackedMeasurePolicy.fixedHeightOrZero(constraints);
        return scope.layout(width, height, MapsKt.emptyMap(), PackedMeasurePolicy.PlaceNothing);
    }
}
