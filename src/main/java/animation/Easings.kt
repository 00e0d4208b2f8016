package animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/** Compose's easings under the names the decompiled code uses. */
object Easings {
    val LINEAR: Easing = LinearEasing
}
