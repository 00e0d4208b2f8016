package app.ui.theme

import androidx.compose.ui.text.TextStyle

/** Text styles of the progress, list and preview screens, from the app's TypographyTokens. */
object AppTextStyles {
    val percent: TextStyle get() = TypographyTokens.displayLargeStyle
    val status: TextStyle get() = TypographyTokens.bodyMediumStyle
    val button: TextStyle get() = TypographyTokens.labelLargeStyle
    val header: TextStyle get() = TypographyTokens.titleMediumStyle
    val body: TextStyle get() = TypographyTokens.bodySmallStyle
}
