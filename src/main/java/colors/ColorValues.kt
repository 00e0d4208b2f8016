package colors

import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorTokens

/** Single colours of app/ui/helpers/ComposeHelpers.kt's selection indicator. */
object ColorValues {
    /** The selected indicator's centre dot. */
    val dotColor: Color = Color(ColorTokens.primaryLightTint.toULong())
}
