package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the native-ad slot, the junk scan screen and the round icon buttons. */
object AppColors {
    val iconButtonBackground = Color(0xFFF1F3F6)
    val scanBackground = Color(0xFF2F80ED)
    val adLoadingIndicator = Color(0xFF2F80ED)
}
