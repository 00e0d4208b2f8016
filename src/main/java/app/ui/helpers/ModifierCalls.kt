package app.ui.helpers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Shape

/** Modifier functions with the modifier as first argument, as app/ui/helpers/ComposeHelpers.kt calls them. */
object ModifierCalls {
    /** Modifier.clip(shape). */
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** Modifier.rotate(degrees). */
    fun rotate(modifier: Modifier, degrees: Float): Modifier = modifier.rotate(degrees)
}
