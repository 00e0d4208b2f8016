package colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Compose's RectangleShape and Color(long) under the names the decompiled code uses. */
object Colors {
    val RECTANGLE: Shape = RectangleShape

    /** The colour of a 0xAARRGGBB value. */
    fun color(argb: Long): Color = Color(argb)
}
