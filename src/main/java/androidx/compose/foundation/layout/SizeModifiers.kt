// Foundation-layout's size modifiers (SizeKt) as app/ui/helpers/ComposeHelpers.kt calls them; sizes are in dp.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The private constructor leaves only the companion's members for callers to use.
 */
class SizeModifiers private constructor() {
    companion object {
        /** Modifier.fillMaxWidth(). */
        @JvmField
        val fillMaxWidth: Modifier = Modifier.fillMaxWidth()

        /** Modifier.fillMaxSize(). */
        @JvmField
        val fillMaxSize: Modifier = Modifier.fillMaxSize()

        /**
         * The Float is read as dp, so 44f gives a height of 44.dp.
         */
        @JvmStatic
        fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

        /**
         * One value sets both width and height, so 20f gives a 20.dp square.
         */
        @JvmStatic
        fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

        /**
         * The content is measured at its own height rather than filling the incoming constraint.
         */
        @JvmStatic
        fun wrapContentHeight(modifier: Modifier): Modifier = modifier.wrapContentHeight()

        @JvmStatic
        fun wrapContentWidth(modifier: Modifier): Modifier = modifier.wrapContentWidth()
    }
}
