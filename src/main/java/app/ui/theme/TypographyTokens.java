/*
 * Builds the app's text styles once, when the class initializes, from its font resources, the
 * colors in ColorTokens, and Compose's TextStyle, Typography and Font, which it reaches through
 * reflection. The static block first makes typography, which AppTheme hands to MaterialTheme. It
 * then builds the font families, and the named styles take those families as arguments, so the
 * families must come first. Screens read the named styles directly as fields. Any
 * ReflectiveOperationException is rethrown as IllegalStateException from inside the static
 * initializer, so the first access to this class fails.
 */
package app.ui.theme;

import androidx.compose.material3.Typography;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontKt;

import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import com.tordato.expressclean.R;

public abstract class TypographyTokens {
    /**
     * This is the value AppTheme passes to MaterialTheme. None of the named TextStyle fields below
     * is placed in it.
     */
    public static final Typography typography;
    public static final FontFamily regularFontFamily;
    public static final TextStyle bodyLargeStyle;
    public static final TextStyle bodyMediumStyle;
    public static final TextStyle bodySmallStyle;
    public static final TextStyle labelLargeStyle;
    public static final TextStyle labelMediumStyle;
    public static final TextStyle labelSmallStyle;
    public static final TextStyle titleLargeStyle;
    public static final TextStyle headlineLargeStyle;
    public static final TextStyle headlineMediumStyle;
    public static final TextStyle headlineSmallStyle;
    public static final TextStyle displayLargeStyle;
    public static final TextStyle displayMediumStyle;
    public static final TextStyle displaySmallStyle;
    public static final TextStyle titleSmallStyle;
    public static final TextStyle titleMediumStyle;
    public static final TextStyle titleSmallEmphasisStyle;
    public static final TextStyle bodyLargeEmphasisStyle;
    public static final TextStyle bodyEmphasisStyle;
    public static final TextStyle bodyEmphasisAccentStyle;
    /** Button and chip labels. */
    public static final TextStyle labelEmphasisStyle;
    /** A dialog's subtitle. */
    public static final TextStyle subtitleStyle;
    /** The step count of a progress screen. */
    public static final TextStyle stepCountTextStyle;
    /** A progress screen's description line. */
    public static final TextStyle descriptionTextStyle;

    static {
        // Built before the font families and from FontFamily.Companion.getDefault(), so the
        // Material typography never uses the app's fonts. Its bodyLarge is passed 16 sp, 0.5 sp
        // letter spacing and a 24 sp line height, and mask decides which of these passed values
        // apply.
        typography = typography(textStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), FontFamily.Companion.getDefault(), TextUnitKt.getSp(0.5), TextUnitKt.getSp(24), 16645977), 32255);

        // Font families built from the app's font resources
        FontFamily heavyFontFamily = FontFamilyKt.FontFamily(font(R.font.font_heavy));
        FontFamily boldFontFamily = FontFamilyKt.FontFamily(font(R.font.font_bold));
        FontFamily mediumFontFamily = FontFamilyKt.FontFamily(font(R.font.font_medium));
        // regularFontFamily is the only family kept as a field. The other families are locals of
        // this block, reachable only through the styles built from them.
        regularFontFamily = FontFamilyKt.FontFamily(font(R.font.font_regular));
        FontFamily semiBoldFontFamily = FontFamilyKt.FontFamily(font(R.font.font_semibold));
        FontFamilyKt.FontFamily(font(R.font.font_light));

        // Line heights follow the font size: 14 sp regular gives 21 (1.5 × 14), and 14 sp
        // semi-bold gives 16.94 (1.21 × 14). The medium, semi-bold and bold styles use 1.21
        // throughout, for example 12 × 1.21 = 14.52 and 16 × 1.21 = 19.36.
        bodyLargeStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), regularFontFamily, 0L, TextUnitKt.getSp(21), 16646104);
        bodyMediumStyle = textStyle(ColorTokens.onSurfaceVariantTint, TextUnitKt.getSp(14), FontWeight.Companion.getNormal(), regularFontFamily, 0L, TextUnitKt.getSp(21), 16646104);
        // The same instance is assigned to labelEmphasisStyle at the end of this block, so
        // changing this style also changes button and chip labels.
        bodySmallStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(14), FontWeight.Companion.getSemiBold(), semiBoldFontFamily, 0L, TextUnitKt.getSp(16.94), 16646104);
        labelLargeStyle = textStyle(ColorTokens.inverseSurfaceTint, TextUnitKt.getSp(14), FontWeight.Companion.getSemiBold(), semiBoldFontFamily, 0L, TextUnitKt.getSp(16.94), 16646104);
        labelMediumStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(12), FontWeight.Companion.getSemiBold(), semiBoldFontFamily, 0L, TextUnitKt.getSp(14.52), 16646104);
        labelSmallStyle = textStyle(ColorTokens.onSurfaceVariantTint, TextUnitKt.getSp(12), FontWeight.Companion.getSemiBold(), semiBoldFontFamily, 0L, TextUnitKt.getSp(14.52), 16646104);
        // Sizes don't follow the Material names: titleLargeStyle is 12 sp, while titleSmallStyle
        // and titleMediumStyle are 32 and 40 sp.
        titleLargeStyle = textStyle(ColorTokens.primaryLightTint, TextUnitKt.getSp(12), FontWeight.Companion.getSemiBold(), semiBoldFontFamily, 0L, TextUnitKt.getSp(14.52), 16646104);
        headlineLargeStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(16), FontWeight.Companion.getMedium(), mediumFontFamily, 0L, TextUnitKt.getSp(19.36), 16646104);
        headlineMediumStyle = textStyle(ColorTokens.disabledTint, TextUnitKt.getSp(16), FontWeight.Companion.getMedium(), mediumFontFamily, 0L, TextUnitKt.getSp(19.36), 16646104);
        headlineSmallStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(20), FontWeight.Companion.getMedium(), mediumFontFamily, 0L, TextUnitKt.getSp(24.2), 16646104);
        // The heavy styles use a 1.2 ratio instead: 16 → 19.2, 20 → 24, 24 → 28.8, 32 → 38.4, 40 →
        // 48.
        displayLargeStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(16), FontWeight.Companion.getExtraBold(), heavyFontFamily, 0L, TextUnitKt.getSp(19.2), 16646104);
        displayMediumStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(20), FontWeight.Companion.getExtraBold(), heavyFontFamily, 0L, TextUnitKt.getSp(24), 16646104);
        displaySmallStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(24), FontWeight.Companion.getExtraBold(), heavyFontFamily, 0L, TextUnitKt.getSp(28.8), 16646104);
        titleSmallStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(32), FontWeight.Companion.getExtraBold(), heavyFontFamily, 0L, TextUnitKt.getSp(38.4), 16646104);
        titleMediumStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(40), FontWeight.Companion.getExtraBold(), heavyFontFamily, 0L, TextUnitKt.getSp(48), 16646104);
        titleSmallEmphasisStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(12), FontWeight.Companion.getBold(), boldFontFamily, 0L, TextUnitKt.getSp(19.36), 16646104);
        // This asks for Normal weight from a family built only from font_bold, and
        // descriptionTextStyle below does the same.
        bodyLargeEmphasisStyle = textStyle(ColorTokens.onSurfaceVariantTint, TextUnitKt.getSp(12), FontWeight.Companion.getNormal(), boldFontFamily, 0L, TextUnitKt.getSp(18), 16646104);
        descriptionTextStyle = textStyle(ColorTokens.surfaceVariantTint, TextUnitKt.getSp(12), FontWeight.Companion.getNormal(), boldFontFamily, 0L, TextUnitKt.getSp(18), 16646104);
        bodyEmphasisStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(16), FontWeight.Companion.getBold(), boldFontFamily, 0L, TextUnitKt.getSp(19.36), 16646104);
        bodyEmphasisAccentStyle = textStyle(ColorTokens.tertiaryBrand, TextUnitKt.getSp(16), FontWeight.Companion.getBold(), boldFontFamily, 0L, TextUnitKt.getSp(19.36), 16646104);
        stepCountTextStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(32), FontWeight.Companion.getBold(), boldFontFamily, 0L, TextUnitKt.getSp(19.36), 16646104);
        subtitleStyle = textStyle(ColorTokens.onSurfaceTint, TextUnitKt.getSp(20), FontWeight.Companion.getBold(), boldFontFamily, 0L, TextUnitKt.getSp(24.2), 16646104);

        // Buttons' labels are read under this name; the 14 sp semi-bold style of the scale.
        labelEmphasisStyle = bodySmallStyle;
    }

    /**
     * These return the same instances as the public fields.
     */
    public static final TextStyle getBodyMediumStyle() { return bodyMediumStyle; }
    public static final TextStyle getBodySmallStyle() { return bodySmallStyle; }

    // TextStyle, Typography and Font take Kotlin value-class parameters, so the constructors and the
    // function that take them with defaults have names or markers Java cannot call directly. These
    // helpers call them by reflection, with the same default masks the compiled calls used.

    /**
     * TextStyle with color, fontSize, fontWeight, fontFamily, letterSpacing and lineHeight; every
     * parameter whose bit is set in mask takes its default. Of the two 26-parameter constructors it
     * picks the one taking textAlign and textDirection as ints.
     */
    private static TextStyle textStyle(long color, long fontSize, FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, long lineHeight, int mask) {
        try {
            for (java.lang.reflect.Constructor<?> constructor : TextStyle.class.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                // getConstructors returns constructors in no particular order, so the parameter
                // types pick the constructor, not its position, and the first match wins. The long
                // at index 0, the DrawStyle at 14 and the int at 15 select the one that takes int
                // text alignment and direction.
                if (types.length == 26 && types[0] == long.class && types[14] == androidx.compose.ui.graphics.drawscope.DrawStyle.class && types[15] == int.class) {
                    // Arguments are positional: color at 0, fontSize at 1, fontWeight at 2,
                    // fontFamily at 5, letterSpacing at 7, lineHeight at 17 and mask at 24. Every
                    // other null or zero is used as given unless its bit is set in mask.
                    // Reflection unboxes each Long and Integer to the declared primitive, and a
                    // type mismatch throws IllegalArgumentException, which the catch does not
                    // wrap.
                    return (TextStyle) constructor.newInstance(color, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, mask, null);
                }
            }
            // Reached only when no constructor passes the type checks above.
            throw new NoSuchMethodException("TextStyle");
        } catch (ReflectiveOperationException e) {
            // Because this runs from the static block, the first use of TypographyTokens fails
            // with ExceptionInInitializerError, and later uses fail with NoClassDefFoundError.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Typography whose bodyLarge is the given style; every slot whose bit is set in mask keeps the
     * Material default.
     */
    private static Typography typography(TextStyle bodyLarge, int mask) {
        try {
            // All 17 slots start as null, and only index 9 (bodyLarge) and index 15 (mask) are
            // filled. Any other slot whose bit is clear in mask is therefore passed as null.
            Object[] args = new Object[17];
            args[9] = bodyLarge;
            args[15] = mask;
            for (java.lang.reflect.Constructor<?> constructor : Typography.class.getConstructors()) {
                // Only the parameter count is checked, so the first 17-parameter constructor that
                // the array yields is used.
                if (constructor.getParameterTypes().length == 17) {
                    return (Typography) constructor.newInstance(args);
                }
            }
            throw new NoSuchMethodException("Typography");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Font from a font resource, with the default weight, style and loading strategy.
     */
    private static androidx.compose.ui.text.font.Font font(int resId) {
        try {
            // The $default form takes resId, then the weight, style and loading strategy, then the
            // mask 14 and a trailing null. The null weight and the zero style and strategy give
            // way to defaults wherever mask sets their bits.
            return (androidx.compose.ui.text.font.Font) FontKt.class.getMethod("Font-YpTlLL0$default", int.class, FontWeight.class, int.class, int.class, int.class, Object.class).invoke(null, resId, null, 0, 0, 14, null);
        } catch (ReflectiveOperationException e) {
            // As with the other helpers, this failure surfaces from the static block, so the whole
            // class fails to initialize.
            throw new IllegalStateException(e);
        }
    }
}
