package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.ui.theme.TypographyTokens

/** Text styles of the junk scan screen and the social apps list (the list's from TypographyTokens). */
object AppTextStyles {
    val scanHint = TextStyle(fontSize = 14.sp, color = Color(0xFF6B7280))
    val countLabel: TextStyle get() = TypographyTokens.headlineLargeStyle
    val sectionTitle: TextStyle get() = TypographyTokens.bodyMediumStyle
}
