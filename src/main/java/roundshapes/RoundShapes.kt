package roundshapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** Foundation's CircleShape under the name the decompiled code uses. */
object RoundShapes {
    val CIRCLE: Shape = CircleShape
}
