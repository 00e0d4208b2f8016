package app.compose.layout;

import java.util.List;

import measure.MeasurePolicy;
import measure.MeasureResult;
import measure.MeasureScope;

import app.ui.unit.ConstraintUtils;
import collections.GridItemKeyLambda;

public final class ConstraintsMeasurePolicy implements MeasurePolicy {
    public static final ConstraintsMeasurePolicy INSTANCE = new ConstraintsMeasurePolicy();

    @Override
    public final MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
        // Lays out at the size derived from the constraints; the measurables list is never read,
        // so children are not measured here.
        int width = ConstraintUtils.widthOf(constraints);
        int height = ConstraintUtils.heightOf(constraints);
        return scope.layout(width, height, GridItemKeyLambda.EMPTY, PlacementBlock.INSTANCE);
    }
}
