// Foundation's background and clickable modifiers as app/ui/helpers/ComposeHelpers.kt calls them,
// with the modifier first and the left-out arguments' bits.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

class FoundationModifiers private constructor() {
    companion object {
        /** background(brush, shape); the alpha left out by the caller ([defaults] bit 2) is 1. */
        @JvmStatic
        fun background(modifier: Modifier, brush: Brush, shape: Shape, defaults: Int): Modifier = modifier.background(brush, shape)

        /** background(color, shape). */
        @JvmStatic
        fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

        /** clickable(onClick). */
        @JvmStatic
        fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
    }
}
