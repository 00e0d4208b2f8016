package theme

import androidx.compose.ui.text.TextStyle
import app.ui.theme.TypographyTokens

/** Text styles of the junk overview, the scan screen with a title bar and the social app page, from TypographyTokens. */
object AppTextStyles {
    val Counter: TextStyle get() = TypographyTokens.headlineLargeStyle
    val Body: TextStyle get() = TypographyTokens.bodyMediumStyle
    val RowLabel: TextStyle get() = TypographyTokens.bodyMediumStyle
    val Caption: TextStyle get() = TypographyTokens.bodySmallStyle
    val ButtonLabel: TextStyle get() = TypographyTokens.labelLargeStyle
    val SecondaryButtonLabel: TextStyle get() = TypographyTokens.labelEmphasisStyle
}
