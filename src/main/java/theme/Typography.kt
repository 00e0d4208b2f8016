package theme

import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppTextStyles
import app.ui.theme.TypographyTokens

/**
 * The text styles of the scan, compression and speed-test screens of
 * app/ui/helpers/ComposeHelpers.kt, from the app's TypographyTokens (the same styles its twins in
 * app/ui/screens/ComposeHelpers.kt use through AppTextStyles).
 */
object Typography {
    val bodyMedium: TextStyle get() = AppTextStyles.status
    val displayLarge: TextStyle get() = AppTextStyles.percent
    val buttonText: TextStyle get() = AppTextStyles.button
    val bodySmall: TextStyle get() = TypographyTokens.bodySmallStyle
    val labelSmall: TextStyle get() = TypographyTokens.labelSmallStyle
}
