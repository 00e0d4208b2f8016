package app.text;

import com.google.android.gms.internal.measurement.I1_2;

import actions.FileActions;
import app.ads.AdUiHelper;
import font.FontFamilyResolver;
import text.TextStyle;
import unit.ConstraintsUtil;
import app.ui.unit.Density;
import unit.LayoutDirection;
import app.util.HeaderValidator;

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
    public final FontFamilyResolver fontFamilyResolver;

    public TextMeasurer(LayoutDirection layoutDirection, TextStyle typeface, Density density, FontFamilyResolver fontFamilyResolver) {
        this.layoutDirection = layoutDirection;
        this.typeface = typeface;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        // Resolved once here; later calls always measure with this style, never with typeface
        // directly.
        this.resolvedTypeface = I1_2.A(typeface, layoutDirection);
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
            long firstBounds = HeaderValidator.packSizeWithFlags(0, 0, 15);
            firstHeight = FileActions.measureLine(firstSample, resolvedTypeface, firstBounds, this.density, fontFamilyResolver, 1).getHeight();
            String secondSample = LineSamples.secondSample;
            long secondBounds = HeaderValidator.packSizeWithFlags(0, 0, 15);
            heightStep = FileActions.measureLine(secondSample, resolvedTypeface, secondBounds, this.density, fontFamilyResolver, 2).getHeight() - firstHeight;
            this.minIntrinsicWidth = firstHeight;
            this.intrinsicSpan = heightStep;
        } else {
            firstHeight = cachedFirst;
            heightStep = cachedStep;
        }
        if (offset == 1) {
            height = ConstraintsUtil.lastLine(constraints);
        } else {
            // Height grows linearly: first 20, step 18, offset 3 gives 20 + 18*2 = 56, then
            // clamped to 0..maxLines(constraints).
            height = AdUiHelper.roundToInt((heightStep * (offset - 1)) + firstHeight);
            if (height < 0) {
                height = 0;
            }
            int limit = ConstraintsUtil.maxLines(constraints);
            if (height > limit) {
                height = limit;
            }
        }
        int maxLines = ConstraintsUtil.maxLines(constraints);
        int minWidth = ConstraintsUtil.minWidth(constraints);
        int maxWidth = ConstraintsUtil.maxWidth(constraints);
        return HeaderValidator.packBounds(minWidth, maxWidth, height, maxLines);
    }
}
