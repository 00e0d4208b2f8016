/*
 * The stored theme arguments let each call of this lambda run AppTheme again with identical
 * values.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of AppThemeKt.AppTheme: recomposes it with the values it last ran with.
 */
public final class ThemeUpdater implements Function2<Composer, Integer, Unit> {
    public final boolean darkTheme;
    public final boolean dynamicColor;
    public final Function2 content;
    public final int changed;

    /**
     * All four fields are final, so every restart reuses exactly the values captured here.
     */
    public ThemeUpdater(boolean darkTheme, boolean dynamicColor, Function2 content, int changed) {
        this.darkTheme = darkTheme;
        this.dynamicColor = dynamicColor;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer force) {
        // The lowest bit is OR-ed into the saved flags before updateChangedFlags adjusts them; the
        // flags come only from the stored value, not from the Integer argument.
        AppThemeKt.AppTheme(this.darkTheme, this.dynamicColor, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
