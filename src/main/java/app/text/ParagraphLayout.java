/*
 * Holds the inputs and cached results of laying out one piece of text and keeps that cache in step
 * with the density in use. setInput compares a key built from density and font scale with the last
 * one and discards the paragraph, layout result, direction, constraints and size when it differs;
 * the first density set is stored without clearing anything.
 */
package app.text;

import androidx.compose.ui.unit.ConstraintsKt;

import androidx.compose.ui.unit.IntSizeKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.Paragraph;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class ParagraphLayout {
    public Paragraph paragraph;
    public int maxLines;
    public int minLines;
    public LayoutDirection layoutDirection;
    public MinLinesConstrainer measurer;
    public long lastDensity;
    public String text;
    public boolean softWrap;
    public boolean isDirty;
    public TextStyle style;
    public Density density;
    public long prevConstraints;
    public long layoutSize;
    public TextLayoutResult layoutResult;
    public FontFamily.Resolver fontFamilyResolver;
    public int overflow;

    public ParagraphLayout(String text, TextStyle style, FontFamily.Resolver fontFamilyResolver, int maxLines, boolean softWrap, int overflow, int minLines) {
        this.text = text;
        this.style = style;
        this.fontFamilyResolver = fontFamilyResolver;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        // Starts at the default key with zero size and constraints, the same state setInput
        // restores on a change.
        this.lastDensity = InputKeys.DEFAULT_KEY;
        this.layoutSize = IntSizeKt.IntSize(0, 0);
        this.prevConstraints = ConstraintsKt.Constraints(0, 0, 0, 0);
    }

    // Drops the cached layout when the density key changes.
    public final void setInput(Density input) {
        long key;
        Density previous = density;
        if (input != null) {
            key = InputKeys.packKey(input.getDensity(), input.getFontScale());
        } else {
            key = InputKeys.DEFAULT_KEY;
        }
        // The first density is only recorded and the cache is not cleared, even when the input is
        // null.
        if (previous == null) {
            density = input;
            lastDensity = key;
        } else if (input == null || lastDensity != key) {
            density = input;
            lastDensity = key;
            paragraph = null;
            layoutResult = null;
            layoutDirection = null;
            prevConstraints = ConstraintsKt.Constraints(0, 0, 0, 0);
            layoutSize = IntSizeKt.IntSize(0, 0);
            isDirty = false;
        }
    }
}
