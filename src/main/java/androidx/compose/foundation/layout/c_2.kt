// Obfuscated name of foundation-layout's size modifiers (SizeKt) that
// app/ui/helpers/ComposeHelpers.kt calls; sizes are in dp.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class c_2 private constructor() {
    companion object {
        /** Modifier.fillMaxWidth(). */
        @JvmField
        val a: Modifier = Modifier.fillMaxWidth()

        /** Modifier.fillMaxSize(). */
        @JvmField
        val b: Modifier = Modifier.fillMaxSize()

        @JvmStatic
        fun c(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

        @JvmStatic
        fun d(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

        @JvmStatic
        fun g(modifier: Modifier): Modifier = modifier.wrapContentHeight()

        @JvmStatic
        fun h(modifier: Modifier): Modifier = modifier.wrapContentWidth()
    }
}
