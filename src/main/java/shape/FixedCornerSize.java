/*
 * A corner size given in dp that converts to pixels by screen density alone, ignoring the shape's
 * size.
 */
package shape;

import androidx.compose.ui.unit.Density;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    /**
     * For example, 4 dp at density 2.5 gives 10 px.
     */
    @Override
    public float toPx(long shapeSize, Density density) {
        return this.size * density.getDensity();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FixedCornerSize)) {
            return false;
        }
        FixedCornerSize that = (FixedCornerSize) other;
        // Compared with Float.compare, as Dp equality does, rather than ==.
        if (Float.compare(this.size, that.size) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Float.compare treats 0.0 and -0.0 as different and NaN as equal to itself, which matches
     * Float.hashCode.
     */
    @Override
    public int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public String toString() {
        return "CornerSize(size = " + this.size + ".dp)";
    }
}
