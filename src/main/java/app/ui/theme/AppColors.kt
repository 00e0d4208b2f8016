package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Colours of the progress, list and preview screens, from the app's ColorTokens. */
object AppColors {
    val progressBackground = Color(ColorTokens.primaryLightTint.toULong())
    val doneBackground = Color(ColorTokens.primaryLightTint.toULong())
    val listBackground = Color(ColorTokens.cardTint.toULong())
    val previewScrim = Color(ColorTokens.backgroundTint.toULong())
}
