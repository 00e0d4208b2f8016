package app.ui.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/**
 * Picks a color scheme and applies it together with TypographyTokens.typography and the
 * given content.
 */
public abstract class AppThemeKt {
    /**
     * Only the first, sixth and tenth color slots come from ColorTokens. Every other color slot is
     * passed as 0L, and the two trailing ints match lightColorScheme.
     */
    public static final ColorScheme darkColorScheme = colorScheme("darkColorScheme-C-Xl9yA$default", ColorTokens.primaryContainerTint, ColorTokens.onPrimaryTint, ColorTokens.secondaryTint, -546, 15);
    public static final ColorScheme lightColorScheme = colorScheme("lightColorScheme-C-Xl9yA$default", ColorTokens.tertiaryTint, ColorTokens.errorTint, ColorTokens.surfaceTint, -546, 15);

    /**
     * Applies the app color scheme; dynamic system colors are used on API 31 and above.
     */
    public static final void AppTheme(boolean darkTheme, boolean dynamicColor, kotlin.jvm.functions.Function2 content, Composer composer, int changed) {
        composer.startRestartGroup(727848114);
        // The bits of changed are kept. If the 14 bits are clear, 2 is added, and 48 is always
        // set. For example, changed = 0 gives 50.
        int dirty = ((changed & 14) == 0 ? changed | 2 : changed) | 48;
        if ((changed & 896) == 0) {
            // The content bits are computed only when the caller left the 896 bits clear.
            // composer.changed(content) adds 256 when true and 128 when false.
            dirty |= composer.changed(content) ? 256 : 128;
        }
        // For example, changed = 0 with 128 from content gives dirty = 178, and 178 & 731 = 146.
        // In that case the body is skipped when composer.getSkipping() also returns true.
        if ((dirty & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // Night mode is read from the current Configuration as uiMode & UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES. Both
                // parameters are overwritten here, so the passed values survive only when bit 1 of
                // changed is set and composer.getDefaultsInvalid() is false.
                darkTheme = (((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
                dynamicColor = true;
            }
            composer.endDefaults();
            // Each replaceable group opened here is closed by endReplaceableGroup before the next step, so keep them
            // paired when adding branches.
            composer.startReplaceableGroup(1755157785);
            ColorScheme colorScheme;
            if (dynamicColor) {
                int sdkInt = Build.VERSION.SDK_INT;
                // System colors need API 31. Below that, or when dynamicColor is false, the static
                // schemes are used.
                if (sdkInt >= Build.VERSION_CODES.S) {
                    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    if (darkTheme) {
                        // The library reads the system color resources on API 34 and above. On 31
                        // to 33, it builds the scheme from the dynamic tonal palette.
                        if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            colorScheme = androidx.compose.material3.DynamicTonalPaletteKt.dynamicDarkColorScheme(context);
                        } else {
                            colorScheme = androidx.compose.material3.DynamicTonalPaletteKt.dynamicDarkColorScheme(context);
                        }
                    } else if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        colorScheme = androidx.compose.material3.DynamicTonalPaletteKt.dynamicLightColorScheme(context);
                    } else {
                        colorScheme = androidx.compose.material3.DynamicTonalPaletteKt.dynamicLightColorScheme(context);
                    }
                } else {
                    colorScheme = darkTheme ? darkColorScheme : lightColorScheme;
                }
            } else {
                colorScheme = darkTheme ? darkColorScheme : lightColorScheme;
            }
            composer.endReplaceableGroup();
            View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
            composer.startReplaceableGroup(1755169013);
            // Inside a layout editor this step is skipped, so ThemeContent is not registered
            // there.
            if (!view.isInEditMode()) {
                EffectsKt.SideEffect(new ThemeContent(0, view, darkTheme), composer, 0);
            }
            composer.endReplaceableGroup();
            // The content bits are shifted up three places into the 7168 mask, then 384 is added.
            // For example, dirty holding 256 becomes 2048, which gives 2432.
            MaterialThemeKt.MaterialTheme(colorScheme, null, TypographyTokens.typography, content, composer, (dirty << 3) & 7168 | 384, 2);
        }
        // The updater captures darkTheme and dynamicColor after any overwrite above, plus the
        // original changed value. A restart therefore reruns with those values.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ThemeUpdater(darkTheme, dynamicColor, content, changed));
        }
    }

    /**
     * darkColorScheme/lightColorScheme with only primary, secondary and tertiary given. These take
     * Color value-class parameters, so their Java names carry a hash Java cannot spell; this calls
     * the defaults form by reflection, with the same default masks the compiled calls used.
     */
    private static ColorScheme colorScheme(String name, long primary, long secondary, long tertiary, int mask, int mask2) {
        Object[] args = new Object[39];
        for (int i = 0; i < 36; i++) {
            args[i] = 0L;
        }
        args[0] = primary;
        args[5] = secondary;
        args[9] = tertiary;
        args[36] = mask;
        args[37] = mask2;
        try {
            for (java.lang.reflect.Method method : androidx.compose.material3.ColorSchemeKt.class.getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == 39) {
                    return (ColorScheme) method.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
