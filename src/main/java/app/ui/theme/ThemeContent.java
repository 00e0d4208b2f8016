package app.ui.theme;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.core.view.WindowCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The theme's side effect (kind 0): makes the status-bar icons dark on a light theme and light on a
 * dark theme, for the activity that hosts view. Nothing happens when view is not in an activity.
 */
public final class ThemeContent implements Function0<Unit> {
    public final int kind;
    public final View view;
    public final boolean darkTheme;

    public ThemeContent(int kind, View view, boolean darkTheme) {
        this.kind = kind;
        this.view = view;
        this.darkTheme = darkTheme;
    }

    @Override
    public final Unit invoke() {
        Context context = this.view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            WindowCompat.getInsetsController(((Activity) context).getWindow(), this.view).setAppearanceLightStatusBars(!this.darkTheme);
        }
        return Unit.INSTANCE;
    }
}
