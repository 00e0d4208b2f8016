/*
 * Turns a minimum line count into a minimum height constraint for text. It measures two sample
 * texts once with the resolved style, density and font resolver, caches the first height and the
 * extra height per line, and reuses both on later calls; the caller's width bounds and maximum
 * height pass through unchanged.
 */
package app.text;

import androidx.compose.ui.text.TextStyleKt;

import androidx.compose.ui.unit.Constraints;
import kotlin.math.MathKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class MinLinesConstrainer {
    public static MinLinesConstrainer last;
    /**
     * NaN marks these caches as not yet measured; coerceMinLines fills both together on its first
     * call, and this class never resets them.
     */
    public float lineHeightCache;
    public final LayoutDirection layoutDirection;
    public float oneLineHeightCache;
    public final Density density;
    public final TextStyle inputTextStyle;
    public final TextStyle resolvedStyle;
    public final FontFamily.Resolver fontFamilyResolver;

    public MinLinesConstrainer(LayoutDirection layoutDirection, TextStyle inputTextStyle, Density density, FontFamily.Resolver fontFamilyResolver) {
        this.layoutDirection = layoutDirection;
        this.inputTextStyle = inputTextStyle;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        // Resolved once here; later calls always measure with this style, never with inputTextStyle
        // directly.
        this.resolvedStyle = TextStyleKt.resolveDefaults(inputTextStyle, layoutDirection);
        this.oneLineHeightCache = Float.NaN;
        this.lineHeightCache = Float.NaN;
    }

    // Measures a one-line and a two-line sample once, then derives the height for the requested line count.
    public final long coerceMinLines(int minLines, long constraints) {
        int height;
        float firstHeight;
        float heightStep;
        float cachedFirst = this.oneLineHeightCache;
        float cachedStep = this.lineHeightCache;
        // If either cache is still NaN, both samples are measured again, so the pair is always
        // written together.
        if (Float.isNaN(cachedFirst) || Float.isNaN(cachedStep)) {
            String firstSample = LineSamples.firstSample;
            // Unbounded constraints keep the sample heights from being clipped by any caller
            // limit.
            long firstBounds = ConstraintsKt.Constraints(0, Constraints.Infinity, 0, Constraints.Infinity);
            firstHeight = TextLayoutAccess.paragraph(firstSample, resolvedStyle, firstBounds, this.density, fontFamilyResolver, 1).getHeight();
            String secondSample = LineSamples.secondSample;
            long secondBounds = ConstraintsKt.Constraints(0, Constraints.Infinity, 0, Constraints.Infinity);
            // Subtracting the one-line height leaves the height each extra line adds, spacing
            // included.
            heightStep = TextLayoutAccess.paragraph(secondSample, resolvedStyle, secondBounds, this.density, fontFamilyResolver, 2).getHeight() - firstHeight;
            this.oneLineHeightCache = firstHeight;
            this.lineHeightCache = heightStep;
        } else {
            firstHeight = cachedFirst;
            heightStep = cachedStep;
        }
        if (minLines == 1) {
            // With one line the caller's minimum height is kept as is.
            height = TextLayoutAccess.minHeight(constraints);
        } else {
            // Height grows linearly: first 20, step 18, minLines 3 gives 20 + 18*2 = 56, then
            // clamped to 0..maxHeight(constraints).
            height = MathKt.roundToInt((heightStep * (minLines - 1)) + firstHeight);
            // The computed value replaces the caller's minimum height even when smaller, and
            // minLines 0 gives first minus step, e.g. 20 - 18 = 2; anything below 0 becomes 0.
            if (height < 0) {
                height = 0;
            }
            int limit = TextLayoutAccess.maxHeight(constraints);
            if (height > limit) {
                height = limit;
            }
        }
        int maxHeight = TextLayoutAccess.maxHeight(constraints);
        int minWidth = TextLayoutAccess.minWidth(constraints);
        int maxWidth = TextLayoutAccess.maxWidth(constraints);
        return ConstraintsKt.Constraints(minWidth, maxWidth, height, maxHeight);
    }
}
