package app.ui.theme;

import X.m_2;
import X.p_2;

import java.util.List;

/**
 * Color tokens are stored as packed longs, each computed once when the class initializes. m_2.c
 * takes a long literal and m_2.b takes an int literal. The theme and typography classes read these
 * fields directly, so changing a value here changes every scheme and style that uses it.
 */
public abstract class ColorTokens {
    public static final long primaryContainerTint = m_2.c(4291869951L);
    public static final long onPrimaryTint = m_2.c(4291609308L);
    public static final long secondaryTint = m_2.c(4293900488L);
    public static final long tertiaryTint = m_2.c(4284895396L);
    public static final long errorTint = m_2.c(4284636017L);
    public static final long surfaceTint = m_2.c(4286403168L);
    public static final long transparentWhite = m_2.b(16777215);
    public static final long outlineTint = m_2.c(4279769630L);
    public static final long inverseSurfaceTint = m_2.c(4288724720L);
    public static final long scrimTint = m_2.c(4292001056L);
    public static final long shadowTint = m_2.c(4292043872L);
    // Background/Card/Divider tokens
    public static final long backgroundTint = m_2.c(4280559144L);
    public static final long cardTint = m_2.c(4280625458L);
    public static final long dividerTint = m_2.c(4280625714L);

    static {
        m_2.c(4279638558L);
    }

    // Brand / accent tokens
    public static final long primaryDarkTint = m_2.c(4288622901L);
    public static final long primaryLightTint = m_2.c(4281617089L);
    public static final long primaryBrand = m_2.c(4280493871L);
    public static final long onPrimaryBrand = m_2.c(4290851892L);
    public static final long primaryContainerBrand = m_2.b(868075480);
    public static final long onPrimaryContainerBrand = m_2.b(851298264);
    public static final long secondaryBrand = m_2.c(4281547592L);
    public static final long onSecondaryBrand = m_2.c(4280296235L);
    public static final long secondaryContainerBrand = m_2.c(4280033061L);
    public static final long tertiaryBrand = m_2.c(4293769652L);

    // --- Surface variant tokens ---
    public static final long surfaceVariantTint = m_2.c(4292043872L);
    public static final long onSurfaceTint = m_2.c(4293717746L);
    public static final long onSurfaceVariantTint = m_2.c(4289772233L);
    public static final long outlineVariantTint = m_2.c(4280230440L);
    public static final long surfaceDimTint = m_2.c(4280889145L);

    /**
     * This holds the same input as onSurfaceTint and is kept as its own constant.
     */
    public static final long surfaceBrightTint = m_2.c(4293717746L);

    // --- Scheme stop lists ---
    public static final List lightSchemeStops = w4.m_2.J(new p_2[]{
            new p_2(m_2.c(4279658726L)),
            new p_2(m_2.c(4279769630L))
    });
    public static final List darkSchemeStops = w4.m_2.J(new p_2[]{
            new p_2(m_2.c(4281326371L)),
            new p_2(m_2.c(4279769630L))
    });
    public static final List neutralSchemeStops = w4.m_2.J(new p_2[]{
            new p_2(m_2.c(4292912677L)),
            new p_2(m_2.c(4279769630L))
    });
    public static final List errorSchemeStops = w4.m_2.J(new p_2[]{
            new p_2(m_2.c(4293337896L)),
            new p_2(m_2.c(4279769630L))
    });

    // --- Surface container tokens ---
    public static final long surfaceContainerTint = m_2.c(4280439486L);
    public static final long surfaceContainerHighTint = m_2.c(4291079973L);
    public static final long surfaceContainerHighestTint = m_2.c(4290584865L);
    public static final long surfaceContainerLowTint = m_2.c(4282562087L);

    // --- Tonal stop lists ---
    public static final List tonalPrimaryStops = w4.m_2.J(new p_2[]{
            new p_2(m_2.c(4279658726L)),
            new p_2(m_2.c(4279769630L))
    });
    public static final List tonalSecondaryStops = w4.m_2.J(new p_2[]{
            new p_2(m_2.c(4291079973L)),
            new p_2(m_2.c(4279769630L))
    });
    public static final List tonalTertiaryStops = w4.m_2.J(new p_2[]{
            new p_2(m_2.c(4290584865L)),
            new p_2(m_2.c(4279769630L))
    });

    // --- Overlay / disabled tokens ---
    public static final long scrimOverlayTint = m_2.b(450880859);
    public static final long disabledTint = m_2.c(4293518683L);

    /**
     * Returns primaryBrand, not the surfaceTint field.
     */
    public static final long getSurfaceTint() {
        return primaryBrand;
    }
}
