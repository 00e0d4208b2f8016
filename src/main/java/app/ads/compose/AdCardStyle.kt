package app.ads.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The native-ad cards' look (NativeAdViewRenderer, NativeAdContent). */
val AdBorderColor = Color(0xFF3A3F4B)
val AdBackgroundColor = Color(0xFF23272F)
val AdTitleStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
val AdButtonTextStyle = TextStyle(color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)

/** The call-to-action box of the big card: full width, 44dp, rounded, in the accent colour. */
fun adButtonModifier(): Modifier =
    Modifier.fillMaxWidth().height(44.dp).background(Color(0xFF4C8DFF), RoundedCornerShape(12.dp))

/**
 * The ad's star rating out of five, rounded to whole stars; nothing when the ad has none. The
 * second argument is the restart index the callers pass (always 0) and changes nothing.
 */
@Composable
fun StarRating(rating: Double?, index: Int) {
    if (rating == null) return
    val stars = Math.round(rating).toInt().coerceIn(0, 5)
    Text("★".repeat(stars) + "☆".repeat(5 - stars), color = Color(0xFFFFC107), fontSize = 12.sp)
}
