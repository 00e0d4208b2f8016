// Obfuscated name of foundation's background and clickable modifiers that
// app/ui/helpers/ComposeHelpers.kt calls.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

class a_2 private constructor() {
    companion object {
        /** background(brush, shape); the alpha left out by the caller ([defaults] bit 2) is 1. */
        @JvmStatic
        fun a(modifier: Modifier, brush: Brush, shape: Shape, defaults: Int): Modifier = modifier.background(brush, shape)

        /** background(color, shape). */
        @JvmStatic
        fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

        /** clickable(onClick). */
        @JvmStatic
        fun d(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)
    }
}
