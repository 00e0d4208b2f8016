/*
 * Shifts each requested font weight by a fixed adjustment, clamped to the valid range, and
 * compares and hashes by that adjustment alone.
 */
package font;

import app.text.MessageFormatter;

import kotlin.ranges.RangesKt;
import androidx.compose.ui.text.font.FontWeight;

public final class FontWeightInterceptor implements FontResolveInterceptor {
    public final int fontWeightAdjustment;

    public FontWeightInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public FontWeight intercept(FontWeight fontWeight) {
        // For example, adjustment 300 turns weight 400 into 700 and 900 into 1000, while -200
        // turns 100 into 1.
        int adjustment = this.fontWeightAdjustment;
        // Both 0 and Integer.MAX_VALUE mean no shift, and the same instance is returned. Otherwise
        // the summed weight is coerced into 1..1000.
        return (adjustment == 0 || adjustment == Integer.MAX_VALUE) ? fontWeight : new FontWeight(RangesKt.coerceIn(fontWeight.getWeight() + adjustment, 1, 1000));
    }

    /**
     * Two interceptors with the same adjustment are equal, which keeps this consistent with
     * hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FontWeightInterceptor)) {
            return false;
        }
        return this.fontWeightAdjustment == ((FontWeightInterceptor) obj).fontWeightAdjustment;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    @Override
    public String toString() {
        return MessageFormatter.appendAndClose(new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment="), this.fontWeightAdjustment, ')');
    }
}
