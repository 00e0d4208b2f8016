/*
 * Three fixed white styles: the title stands out at 16 sp semibold, while body and button share 14
 * sp and only the button is bold.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text styles of the big native-ad card (app.ads.compose.NativeAdContent). */
object AppTypography {
    val title = TextStyle(color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
    val body = TextStyle(color = Color.White, fontSize = 14.sp)
    val button = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
}
