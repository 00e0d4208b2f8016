package app.text;

import androidx.compose.ui.unit.ConstraintsKt;

import androidx.compose.ui.unit.IntSizeKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.Paragraph;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Holds one paragraph's inputs plus its cached layout, which setInput discards when the density
 * input changes.
 */
public final class ParagraphLayout {
    public Paragraph paragraph;
    public int maxLines;
    public int minLines;
    public LayoutDirection layoutDirection;
    public TextMeasurer measurer;
    public long inputKey;
    public String text;
    public boolean softWrap;
    public boolean isDirty;
    public TextStyle typefaceSpec;
    public Density density;
    public long lineOffset;
    public long intrinsicSize;
    public TextLayoutResult layoutResult;
    public FontFamily.Resolver fontFamilyResolver;
    public int overflow;

    public ParagraphLayout(String text, TextStyle typefaceSpec, FontFamily.Resolver fontFamilyResolver, int maxLines, boolean softWrap, int overflow, int minLines) {
        this.text = text;
        this.typefaceSpec = typefaceSpec;
        this.fontFamilyResolver = fontFamilyResolver;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.inputKey = InputKeys.DEFAULT_KEY;
        this.intrinsicSize = IntSizeKt.IntSize(0, 0);
        this.lineOffset = ConstraintsKt.Constraints(0, 0, 0, 0);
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
        // A first density is stored without clearing anything, since no layout has been built
        // against an earlier one.
        if (previous == null) {
            density = input;
            inputKey = key;
        } else if (input == null || inputKey != key) {
            density = input;
            inputKey = key;
            paragraph = null;
            layoutResult = null;
            layoutDirection = null;
            lineOffset = ConstraintsKt.Constraints(0, 0, 0, 0);
            intrinsicSize = IntSizeKt.IntSize(0, 0);
            isDirty = false;
        }
    }
}
