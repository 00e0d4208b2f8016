package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.AppColors
import app.ui.theme.ColorTokens

/**
 * The colours of the scan, compression and selection screens of app/ui/helpers/ComposeHelpers.kt:
 * the backgrounds are the ones their twins in app/ui/screens/ComposeHelpers.kt use, the
 * selection colours come from the app's ColorTokens.
 */
object Palette {
    val scanBackground: Color get() = AppColors.progressBackground
    val compressBackground: Color get() = AppColors.doneBackground
    /** A selected indicator's outer circle. */
    val accent: Color = Color(ColorTokens.primaryLightTint.toULong())
    /** A selected indicator's middle circle. */
    val accentLight: Color = Color(ColorTokens.onSurfaceTint.toULong())
    /** An unselected indicator's inner circle. */
    val unselectedFill: Color = Color(ColorTokens.dividerTint.toULong())
}
