package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.theme.TypographyTokens

/** The splash's app name. */
val titleTextStyle = TextStyle(color = Color.White, fontSize = 28.sp, fontWeight = FontWeight(800), fontFamily = TypographyTokens.regularFontFamily, textAlign = TextAlign.Center)

/** The splash's tip line. */
val subtitleTextStyle = TextStyle(color = Color.White, fontSize = 16.sp, fontFamily = TypographyTokens.regularFontFamily, textAlign = TextAlign.Center)

/** The splash's percent figure. */
val progressTextStyle = TextStyle(color = Color.White, fontSize = 20.sp, fontWeight = FontWeight(600), fontFamily = TypographyTokens.regularFontFamily, textAlign = TextAlign.Center)
