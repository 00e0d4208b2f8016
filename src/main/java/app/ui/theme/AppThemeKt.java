package app.ui.theme;

import D.B_2;
import D.f_2;

import F.s_2;
import F.u_2;
import F.x0_2;

import android.R;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import n0.P_2;

/**
 * Picks a color scheme and applies it together with TypographyTokens.defaultTextStyle and the
 * given content.
 */
public abstract class AppThemeKt {
    /**
     * Only the first, sixth and tenth color slots come from ColorTokens. Every other color slot is
     * passed as 0L, and the two trailing ints match lightColorScheme.
     */
    public static final D.b_2 darkColorScheme = D.d_2.a(ColorTokens.primaryContainerTint, 0L, 0L, 0L, 0L, ColorTokens.onPrimaryTint, 0L, 0L, 0L, ColorTokens.secondaryTint, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -546, 15);
    public static final D.b_2 lightColorScheme = D.d_2.b(ColorTokens.tertiaryTint, 0L, 0L, 0L, 0L, ColorTokens.errorTint, 0L, 0L, 0L, ColorTokens.surfaceTint, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -546, 15);

    /**
     * Applies the app color scheme; dynamic system colors are used on API 31 and above.
     */
    public static final void AppTheme(boolean darkTheme, boolean dynamicColor, N.b_2 content, s_2 composer, int changed) {
        composer.b0(727848114);
        // The bits of changed are kept. If the 14 bits are clear, 2 is added, and 48 is always
        // set. For example, changed = 0 gives 50.
        int dirty = ((changed & 14) == 0 ? changed | 2 : changed) | 48;
        if ((changed & 896) == 0) {
            // The content bits are computed only when the caller left the 896 bits clear.
            // composer.i(content) adds 256 when true and 128 when false.
            dirty |= composer.i(content) ? 256 : 128;
        }
        // For example, changed = 0 with 128 from content gives dirty = 178, and 178 & 731 = 146.
        // In that case the body is skipped when composer.G() also returns true.
        if ((dirty & 731) == 146 && composer.G()) {
            composer.U();
        } else {
            composer.W();
            if ((changed & 1) != 0 && !composer.E()) {
                composer.U();
            } else {
                // Night mode is read from the current Configuration as uiMode & 48 == 32. Both
                // parameters are overwritten here, so the passed values survive only when bit 1 of
                // changed is set and composer.E() is false.
                darkTheme = (((Configuration) composer.m(P_2.a)).uiMode & 48) == 32;
                dynamicColor = true;
            }
            composer.u();
            // Each a0 group opened here is closed by t(false) before the next step, so keep them
            // paired when adding branches.
            composer.a0(1755157785);
            D.b_2 colorScheme;
            if (dynamicColor) {
                int sdkInt = Build.VERSION.SDK_INT;
                // System colors need API 31. Below that, or when dynamicColor is false, the static
                // schemes are used.
                if (sdkInt >= 31) {
                    Context context = (Context) composer.m(P_2.b);
                    D.a_2 dynamicColors = D.a_2.a;
                    if (darkTheme) {
                        // On API 34 and above, the system color resources are read directly. On 31
                        // to 33, the scheme is built from the palette returned by f_2.b.
                        if (sdkInt >= 34) {
                            colorScheme = D.d_2.a(dynamicColors.a(context, R.color.system_primary_dark), dynamicColors.a(context, R.color.system_on_primary_dark), dynamicColors.a(context, R.color.system_primary_container_dark), dynamicColors.a(context, R.color.system_on_primary_container_dark), dynamicColors.a(context, R.color.system_primary_light), dynamicColors.a(context, R.color.system_secondary_dark), dynamicColors.a(context, R.color.system_on_secondary_dark), dynamicColors.a(context, R.color.system_secondary_container_dark), dynamicColors.a(context, R.color.system_on_secondary_container_dark), dynamicColors.a(context, R.color.system_tertiary_dark), dynamicColors.a(context, R.color.system_on_tertiary_dark), dynamicColors.a(context, R.color.system_tertiary_container_dark), dynamicColors.a(context, R.color.system_on_tertiary_container_dark), dynamicColors.a(context, R.color.system_background_dark), dynamicColors.a(context, R.color.system_on_background_dark), dynamicColors.a(context, R.color.system_surface_dark), dynamicColors.a(context, R.color.system_on_surface_dark), dynamicColors.a(context, R.color.system_surface_variant_dark), dynamicColors.a(context, R.color.system_on_surface_variant_dark), dynamicColors.a(context, R.color.system_primary_dark), dynamicColors.a(context, R.color.system_surface_light), dynamicColors.a(context, R.color.system_on_surface_light), dynamicColors.a(context, R.color.system_outline_dark), dynamicColors.a(context, R.color.system_outline_variant_dark), 0L, dynamicColors.a(context, R.color.system_surface_bright_dark), dynamicColors.a(context, R.color.system_surface_container_dark), dynamicColors.a(context, R.color.system_surface_container_high_dark), dynamicColors.a(context, R.color.system_surface_container_highest_dark), dynamicColors.a(context, R.color.system_surface_container_low_dark), dynamicColors.a(context, R.color.system_surface_container_lowest_dark), dynamicColors.a(context, R.color.system_surface_dim_dark), 331350016, 0);
                        } else {
                            B_2 palette = f_2.b(context);
                            colorScheme = D.d_2.a(palette.x, palette.A, palette.z, palette.w, palette.y, palette.E, palette.H, palette.G, palette.D, palette.L, palette.O, palette.N, palette.K, palette.s, palette.g, palette.s, palette.g, palette.l, palette.i, palette.x, palette.g, palette.o, palette.j, palette.l, palette.u, palette.m, palette.q, palette.p, palette.n, palette.r, palette.t, palette.s, 62914560, 0);
                        }
                    } else if (sdkInt >= 34) {
                        colorScheme = D.d_2.b(dynamicColors.a(context, R.color.system_primary_light), dynamicColors.a(context, R.color.system_on_primary_light), dynamicColors.a(context, R.color.system_primary_container_light), dynamicColors.a(context, R.color.system_on_primary_container_light), dynamicColors.a(context, R.color.system_primary_dark), dynamicColors.a(context, R.color.system_secondary_light), dynamicColors.a(context, R.color.system_on_secondary_light), dynamicColors.a(context, R.color.system_secondary_container_light), dynamicColors.a(context, R.color.system_on_secondary_container_light), dynamicColors.a(context, R.color.system_tertiary_light), dynamicColors.a(context, R.color.system_on_tertiary_light), dynamicColors.a(context, R.color.system_tertiary_container_light), dynamicColors.a(context, R.color.system_on_tertiary_container_light), dynamicColors.a(context, R.color.system_background_light), dynamicColors.a(context, R.color.system_on_background_light), dynamicColors.a(context, R.color.system_surface_light), dynamicColors.a(context, R.color.system_on_surface_light), dynamicColors.a(context, R.color.system_surface_variant_light), dynamicColors.a(context, R.color.system_on_surface_variant_light), dynamicColors.a(context, R.color.system_primary_light), dynamicColors.a(context, R.color.system_surface_dark), dynamicColors.a(context, R.color.system_on_surface_dark), dynamicColors.a(context, R.color.system_outline_light), dynamicColors.a(context, R.color.system_outline_variant_light), 0L, dynamicColors.a(context, R.color.system_surface_bright_light), dynamicColors.a(context, R.color.system_surface_container_light), dynamicColors.a(context, R.color.system_surface_container_high_light), dynamicColors.a(context, R.color.system_surface_container_highest_light), dynamicColors.a(context, R.color.system_surface_container_low_light), dynamicColors.a(context, R.color.system_surface_container_lowest_light), dynamicColors.a(context, R.color.system_surface_dim_light), 331350016, 0);
                    } else {
                        B_2 palette = f_2.b(context);
                        colorScheme = D.d_2.b(palette.y, palette.v, palette.w, palette.B, palette.x, palette.F, palette.C, palette.D, palette.I, palette.M, palette.J, palette.K, palette.P, palette.b, palette.r, palette.b, palette.r, palette.g, palette.l, palette.y, palette.o, palette.d, palette.k, palette.i, palette.u, palette.b, palette.e, palette.f, palette.g, palette.c, palette.a, palette.h, 62914560, 0);
                    }
                } else {
                    colorScheme = darkTheme ? darkColorScheme : lightColorScheme;
                }
            } else {
                colorScheme = darkTheme ? darkColorScheme : lightColorScheme;
            }
            composer.t(false);
            View view = (View) composer.m(P_2.f);
            composer.a0(1755169013);
            // Inside a layout editor this step is skipped, so ThemeContent is not registered
            // there.
            if (!view.isInEditMode()) {
                u_2.f(new ThemeContent(0, view, darkTheme), composer);
            }
            composer.t(false);
            // The content bits are shifted up three places into the 7168 mask, then 384 is added.
            // For example, dirty holding 256 becomes 2048, which gives 2432.
            f_2.a(colorScheme, null, TypographyTokens.defaultTextStyle, content, composer, (dirty << 3) & 7168 | 384);
        }
        // The updater captures darkTheme and dynamicColor after any overwrite above, plus the
        // original changed value. A restart therefore reruns with those values.
        x0_2 scope = composer.x();
        if (scope != null) {
            scope.d = new ThemeUpdater(darkTheme, dynamicColor, content, changed);
        }
    }
}
