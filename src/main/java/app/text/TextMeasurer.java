package app.text;

import androidx.compose.ui.text.TextStyleKt;

import androidx.compose.ui.unit.Constraints;
import kotlin.math.MathKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Lays out text height from two sample measurements, cached on first use and reused for every
 * later line count.
 */
public final class TextMeasurer {
    public static TextMeasurer sharedInstance;
    public float intrinsicSpan;
    public final LayoutDirection layoutDirection;
    public float minIntrinsicWidth;
    public final Density density;
    public final TextStyle typeface;
    public final TextStyle resolvedTypeface;
    public final FontFamily.Resolver fontFamilyResolver;

    public TextMeasurer(LayoutDirection layoutDirection, TextStyle typeface, Density density, FontFamily.Resolver fontFamilyResolver) {
        this.layoutDirection = layoutDirection;
        this.typeface = typeface;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        // Resolved once here; later calls always measure with this style, never with typeface
        // directly.
        this.resolvedTypeface = TextStyleKt.resolveDefaults(typeface, layoutDirection);
        // NaN marks "not measured yet"; these two fields hold the first-line height and the
        // per-line height step, not widths.
        this.minIntrinsicWidth = Float.NaN;
        this.intrinsicSpan = Float.NaN;
    }

    // Measures a one-line and a two-line sample once, then derives the height for the requested line count.
    public final long lineForOffset(int offset, long constraints) {
        int height;
        float firstHeight;
        float heightStep;
        float cachedFirst = this.minIntrinsicWidth;
        float cachedStep = this.intrinsicSpan;
        // If either cached value is NaN, both samples are measured again, so the pair is always
        // refreshed together.
        if (Float.isNaN(cachedFirst) || Float.isNaN(cachedStep)) {
            String firstSample = LineSamples.firstSample;
            long firstBounds = ConstraintsKt.Constraints(0, Constraints.Infinity, 0, Constraints.Infinity);
            firstHeight = TextLayoutAccess.paragraph(firstSample, resolvedTypeface, firstBounds, this.density, fontFamilyResolver, 1).getHeight();
            String secondSample = LineSamples.secondSample;
            long secondBounds = ConstraintsKt.Constraints(0, Constraints.Infinity, 0, Constraints.Infinity);
            heightStep = TextLayoutAccess.paragraph(secondSample, resolvedTypeface, secondBounds, this.density, fontFamilyResolver, 2).getHeight() - firstHeight;
            this.minIntrinsicWidth = firstHeight;
            this.intrinsicSpan = heightStep;
        } else {
            firstHeight = cachedFirst;
            heightStep = cachedStep;
        }
        if (offset == 1) {
            height = TextLayoutAccess.minHeight(constraints);
        } else {
            // Height grows linearly: first 20, step 18, offset 3 gives 20 + 18*2 = 56, then
            // clamped to 0..maxLines(constraints).
            height = MathKt.roundToInt((heightStep * (offset - 1)) + firstHeight);
            if (height < 0) {
                height = 0;
            }
            int limit = TextLayoutAccess.maxHeight(constraints);
            if (height > limit) {
                height = limit;
            }
        }
        int maxLines = TextLayoutAccess.maxHeight(constraints);
        int minWidth = TextLayoutAccess.minWidth(constraints);
        int maxWidth = TextLayoutAccess.maxWidth(constraints);
        return ConstraintsKt.Constraints(minWidth, maxWidth, height, maxLines);
    }
}
