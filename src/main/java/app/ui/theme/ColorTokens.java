package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Color;
import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Color tokens are stored as packed longs, each computed once when the class initializes. Color
 * takes a long literal or an int literal. The theme and typography classes read these
 * fields directly, so changing a value here changes every scheme and style that uses it.
 */
public abstract class ColorTokens {
    public static final long primaryContainerTint = ColorKt.Color(4291869951L);
    public static final long onPrimaryTint = ColorKt.Color(4291609308L);
    public static final long secondaryTint = ColorKt.Color(4293900488L);
    public static final long tertiaryTint = ColorKt.Color(4284895396L);
    public static final long errorTint = ColorKt.Color(4284636017L);
    public static final long surfaceTint = ColorKt.Color(4286403168L);
    public static final long transparentWhite = ColorKt.Color(16777215);
    public static final long outlineTint = ColorKt.Color(4279769630L);
    public static final long inverseSurfaceTint = ColorKt.Color(4288724720L);
    public static final long scrimTint = ColorKt.Color(4292001056L);
    public static final long shadowTint = ColorKt.Color(4292043872L);
    // Background/Card/Divider tokens
    public static final long backgroundTint = ColorKt.Color(4280559144L);
    public static final long cardTint = ColorKt.Color(4280625458L);
    public static final long dividerTint = ColorKt.Color(4280625714L);

    static {
        ColorKt.Color(4279638558L);
    }

    // Brand / accent tokens
    public static final long primaryDarkTint = ColorKt.Color(4288622901L);
    public static final long primaryLightTint = ColorKt.Color(4281617089L);
    public static final long primaryBrand = ColorKt.Color(4280493871L);
    public static final long onPrimaryBrand = ColorKt.Color(4290851892L);
    public static final long primaryContainerBrand = ColorKt.Color(868075480);
    public static final long onPrimaryContainerBrand = ColorKt.Color(851298264);
    public static final long secondaryBrand = ColorKt.Color(4281547592L);
    public static final long onSecondaryBrand = ColorKt.Color(4280296235L);
    public static final long secondaryContainerBrand = ColorKt.Color(4280033061L);
    public static final long tertiaryBrand = ColorKt.Color(4293769652L);

    // --- Surface variant tokens ---
    public static final long surfaceVariantTint = ColorKt.Color(4292043872L);
    public static final long onSurfaceTint = ColorKt.Color(4293717746L);
    public static final long onSurfaceVariantTint = ColorKt.Color(4289772233L);
    public static final long outlineVariantTint = ColorKt.Color(4280230440L);
    public static final long surfaceDimTint = ColorKt.Color(4280889145L);

    /**
     * This holds the same input as onSurfaceTint and is kept as its own constant.
     */
    public static final long surfaceBrightTint = ColorKt.Color(4293717746L);

    // --- Scheme stop lists ---
    public static final List lightSchemeStops = CollectionsKt.listOf(new Color[]{
            boxed(ColorKt.Color(4279658726L)),
            boxed(ColorKt.Color(4279769630L))
    });
    public static final List darkSchemeStops = CollectionsKt.listOf(new Color[]{
            boxed(ColorKt.Color(4281326371L)),
            boxed(ColorKt.Color(4279769630L))
    });
    public static final List neutralSchemeStops = CollectionsKt.listOf(new Color[]{
            boxed(ColorKt.Color(4292912677L)),
            boxed(ColorKt.Color(4279769630L))
    });
    public static final List errorSchemeStops = CollectionsKt.listOf(new Color[]{
            boxed(ColorKt.Color(4293337896L)),
            boxed(ColorKt.Color(4279769630L))
    });

    // --- Surface container tokens ---
    public static final long surfaceContainerTint = ColorKt.Color(4280439486L);
    public static final long surfaceContainerHighTint = ColorKt.Color(4291079973L);
    public static final long surfaceContainerHighestTint = ColorKt.Color(4290584865L);
    public static final long surfaceContainerLowTint = ColorKt.Color(4282562087L);

    // --- Tonal stop lists ---
    public static final List tonalPrimaryStops = CollectionsKt.listOf(new Color[]{
            boxed(ColorKt.Color(4279658726L)),
            boxed(ColorKt.Color(4279769630L))
    });
    public static final List tonalSecondaryStops = CollectionsKt.listOf(new Color[]{
            boxed(ColorKt.Color(4291079973L)),
            boxed(ColorKt.Color(4279769630L))
    });
    public static final List tonalTertiaryStops = CollectionsKt.listOf(new Color[]{
            boxed(ColorKt.Color(4290584865L)),
            boxed(ColorKt.Color(4279769630L))
    });

    // --- Overlay / disabled tokens ---
    public static final long scrimOverlayTint = ColorKt.Color(450880859);
    public static final long disabledTint = ColorKt.Color(4293518683L);
    /** The far end of the neon glow gradients: fully transparent. */
    public static final Color Glow = boxed(transparentWhite);
    // Colours other screens read by these names: dialog and ad-card surfaces and borders, and the
    // progress bars' track and bar.
    public static final Color surfaceColor = boxed(cardTint);
    public static final Color borderColor = boxed(dividerTint);
    public static final Color adCardBackground = boxed(cardTint);
    public static final Color adCardBorder = boxed(dividerTint);
    public static final Color TrackColor = boxed(dividerTint);
    public static final Color ProgressColor = boxed(primaryLightTint);

    /**
     * Returns primaryBrand, not the surfaceTint field.
     */
    public static final long getSurfaceTint() {
        return primaryBrand;
    }

    /**
     * Color is a Kotlin value class, so a List of colors holds boxed instances; its box-impl method
     * makes one and has no name Java can call directly.
     */
    private static Color boxed(long value) {
        try {
            return (Color) Color.class.getMethod("box-impl", long.class).invoke(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
