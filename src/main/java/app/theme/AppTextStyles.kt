package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text styles of the junk scan screen and the social apps list. */
object AppTextStyles {
    val scanHint = TextStyle(fontSize = 14.sp, color = Color(0xFF6B7280))
    val countLabel = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = Color(0xFF23272F))
    val sectionTitle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF23272F))
}
