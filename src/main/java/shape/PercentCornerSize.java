/*
 * A corner size given as a percentage from 0 to 100 that scales the value CornerSize.minDimension
 * returns for the shape size; density is not used.
 */
package shape;

import androidx.compose.ui.unit.Density;

public final class PercentCornerSize implements CornerSize {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
        // Values outside 0 to 100 throw IllegalArgumentException, and both ends are allowed.
        if (percent < 0.0f || percent > 100.0f) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public float toPx(long shapeSize, Density density) {
        // For example, 25 percent of a minDimension of 80 gives 20.
        float minSize = CornerSize.minDimension(shapeSize);
        return (this.percent / 100.0f) * minSize;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PercentCornerSize)) {
            return false;
        }
        PercentCornerSize that = (PercentCornerSize) other;
        return Float.compare(this.percent, that.percent) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.percent);
    }

    @Override
    public String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
