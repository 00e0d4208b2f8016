package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorTokens

/** Colours of the junk overview, the scan screen with a title bar and the social app page, from ColorTokens. */
object AppColors {
    val ScreenBackground = Color(ColorTokens.primaryLightTint.toULong())
    val PanelBackground = Color(ColorTokens.backgroundTint.toULong())
    val CheckRowBackground = Color(ColorTokens.cardTint.toULong())
    val SettingRowBackground = Color(ColorTokens.cardTint.toULong())
    val SecondaryButtonBackground = Color(ColorTokens.secondaryBrand.toULong())
}
