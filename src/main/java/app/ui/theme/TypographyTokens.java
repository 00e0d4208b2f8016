package app.ui.theme;

import D.C_2;

import K1.H_2;

import t0.t_2;

import app.util.l_2;

import font.n_2;
import font.r;
import font.y_2;

/**
 * Text styles are built once at class initialization. Each style reads a ColorTokens field, so the
 * first use of this class also initializes ColorTokens.
 */
public abstract class TypographyTokens {
    public static final C_2 defaultTextStyle;
    public static final r regularFontFamily;
    public static final t_2 bodyLargeStyle;
    public static final t_2 bodyMediumStyle;
    public static final t_2 bodySmallStyle;
    public static final t_2 labelLargeStyle;
    public static final t_2 labelMediumStyle;
    public static final t_2 labelSmallStyle;
    public static final t_2 titleLargeStyle;
    public static final t_2 headlineLargeStyle;
    public static final t_2 headlineMediumStyle;
    public static final t_2 headlineSmallStyle;
    public static final t_2 displayLargeStyle;
    public static final t_2 displayMediumStyle;
    public static final t_2 displaySmallStyle;
    public static final t_2 titleSmallStyle;
    public static final t_2 titleMediumStyle;
    public static final t_2 titleSmallEmphasisStyle;
    public static final t_2 bodyLargeEmphasisStyle;
    public static final t_2 bodyEmphasisStyle;
    public static final t_2 bodyEmphasisAccentStyle;

    static {
        // This default style is passed to the theme. Its sixth argument, 24, is 1.5 times the size
        // argument, 16.
        defaultTextStyle = new C_2(new t_2(0L, H_2.t(16), y_2.e, n_2.a, H_2.s(0.5), H_2.t(24), 16645977), 32255);

        // Font families built from the app's font resources
        r heavyFontFamily = t2.a_2.d(l_2.e(2131230720));
        r boldFontFamily = t2.a_2.d(l_2.e(2131230721));
        r mediumFontFamily = t2.a_2.d(l_2.e(2131230722));
        regularFontFamily = t2.a_2.d(l_2.e(2131230723));
        r semiBoldFontFamily = t2.a_2.d(l_2.e(2131230723));
        t2.a_2.d(l_2.e(2131230725));

        // For these body styles, the sixth argument is 1.5 times the size, so 14 gives 21.
        bodyLargeStyle = new t_2(ColorTokens.onSurfaceTint, H_2.t(14), new y_2(400), regularFontFamily, 0L, H_2.t(21), 16646104);
        bodyMediumStyle = new t_2(ColorTokens.onSurfaceVariantTint, H_2.t(14), new y_2(400), regularFontFamily, 0L, H_2.t(21), 16646104);
        // From here, many styles use 1.21 times the size: 14 gives 16.94, 12 gives 14.52, 16 gives
        // 19.36 and 20 gives 24.2.
        bodySmallStyle = new t_2(ColorTokens.onSurfaceTint, H_2.t(14), new y_2(600), semiBoldFontFamily, 0L, H_2.s(16.94), 16646104);
        labelLargeStyle = new t_2(ColorTokens.inverseSurfaceTint, H_2.t(14), new y_2(600), semiBoldFontFamily, 0L, H_2.s(16.94), 16646104);
        labelMediumStyle = new t_2(ColorTokens.onSurfaceTint, H_2.t(12), new y_2(600), semiBoldFontFamily, 0L, H_2.s(14.52), 16646104);
        labelSmallStyle = new t_2(ColorTokens.onSurfaceVariantTint, H_2.t(12), new y_2(600), semiBoldFontFamily, 0L, H_2.s(14.52), 16646104);
        titleLargeStyle = new t_2(ColorTokens.primaryLightTint, H_2.t(12), new y_2(600), semiBoldFontFamily, 0L, H_2.s(14.52), 16646104);
        headlineLargeStyle = new t_2(ColorTokens.onSurfaceTint, H_2.t(16), new y_2(500), mediumFontFamily, 0L, H_2.s(19.36), 16646104);
        headlineMediumStyle = new t_2(ColorTokens.disabledTint, H_2.t(16), new y_2(500), mediumFontFamily, 0L, H_2.s(19.36), 16646104);
        headlineSmallStyle = new t_2(ColorTokens.onSurfaceTint, H_2.t(20), new y_2(500), mediumFontFamily, 0L, H_2.s(24.2), 16646104);
        // The weight 800 styles use 1.2 times the size: 16 gives 19.2, 24 gives 28.8 and 40 gives
        // 48.
        displayLargeStyle = new t_2(ColorTokens.onSurfaceTint, H_2.t(16), new y_2(800), heavyFontFamily, 0L, H_2.s(19.2), 16646104);
        displayMediumStyle = new t_2(ColorTokens.onSurfaceTint, H_2.t(20), new y_2(800), heavyFontFamily, 0L, H_2.t(24), 16646104);
        displaySmallStyle = new t_2(ColorTokens.onSurfaceTint, H_2.t(24), new y_2(800), heavyFontFamily, 0L, H_2.s(28.8), 16646104);
        titleSmallStyle = new t_2(ColorTokens.onSurfaceTint, H_2.t(32), new y_2(800), heavyFontFamily, 0L, H_2.s(38.4), 16646104);
        titleMediumStyle = new t_2(ColorTokens.onSurfaceTint, H_2.t(40), new y_2(800), heavyFontFamily, 0L, H_2.t(48), 16646104);
        titleSmallEmphasisStyle = new t_2(ColorTokens.onSurfaceTint, H_2.t(12), new y_2(700), boldFontFamily, 0L, H_2.s(19.36), 16646104);
        bodyLargeEmphasisStyle = new t_2(ColorTokens.onSurfaceVariantTint, H_2.t(12), new y_2(400), boldFontFamily, 0L, H_2.t(18), 16646104);
        new t_2(ColorTokens.surfaceVariantTint, H_2.t(12), new y_2(400), boldFontFamily, 0L, H_2.t(18), 16646104);
        bodyEmphasisStyle = new t_2(ColorTokens.onSurfaceTint, H_2.t(16), new y_2(700), boldFontFamily, 0L, H_2.s(19.36), 16646104);
        bodyEmphasisAccentStyle = new t_2(ColorTokens.tertiaryBrand, H_2.t(16), new y_2(700), boldFontFamily, 0L, H_2.s(19.36), 16646104);
        new t_2(ColorTokens.onSurfaceTint, H_2.t(32), new y_2(700), boldFontFamily, 0L, H_2.s(19.36), 16646104);
        new t_2(ColorTokens.onSurfaceTint, H_2.t(20), new y_2(700), boldFontFamily, 0L, H_2.s(24.2), 16646104);
    }

    /**
     * Only these two styles have getters; the other fields are read directly.
     */
    public static final t_2 getBodyMediumStyle() { return bodyMediumStyle; }
    public static final t_2 getBodySmallStyle() { return bodySmallStyle; }
}
